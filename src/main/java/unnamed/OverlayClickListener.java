package unnamed;

import android.view.View;

/** A tap on the scan overlay asks the camera to focus again. */
public final class OverlayClickListener implements View.OnClickListener {
    public final CameraFragment fragment;

    public OverlayClickListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CameraController controller = fragment.cameraController;
        if (controller != null) {
            controller.focus();
        }
    }
}
