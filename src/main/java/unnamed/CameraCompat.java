/*
 * Static pass-throughs to two camera2 calls. One fires onCaptureQueueEmpty on a session state
 * callback; the other builds an OutputConfiguration from a surface size and a surface class.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public class CameraCompat {

    public static void notifyCaptureQueueEmpty(CameraCaptureSession.StateCallback stateCallback,
                                               CameraCaptureSession session) {
       stateCallback.onCaptureQueueEmpty(session);
    }


    public static <T> OutputConfiguration createOutputConfiguration(Size surfaceSize, Class<T> klass) {
        return new OutputConfiguration(surfaceSize, klass);
    }

}
