package unnamed;

import android.util.Log;

/** Stands in for the camera scanner's log (CameraX is not served). */
public final class CameraLog {
    private static final String TAG = "CameraScan";

    private CameraLog() {
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
