package unnamed;

import com.google.common.util.concurrent.FutureCallback;

/** Stands in for the scanner's bind callback: once the provider is ready the camera starts. */
public class CameraCallback implements FutureCallback<co> {
    public final CameraController controller;

    public CameraCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(co provider) {
        if (provider != null) {
            controller.onCameraReady(provider);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        CameraLog.error(t);
    }
}
