package unnamed;

import android.content.Context;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stands in for the camera scanner's controller (CameraX is not served). It holds what the page
 * starts and releases: the provider future, the sensor listener, the frame source and the
 * analysis use case. With no camera device, frames come through onFrame: each decoded text goes
 * to the listener while the controller is active.
 */
public class CameraController {
    public final Fragment fragment;
    public final PreviewView previewView;
    public final Context context;
    public boolean active;
    public OrientationListener orientationListener;
    public FrameSource frameSource;
    public ListenableFuture cameraFuture;
    public ImageAnalysisUseCase imageAnalysis;
    public MultiFormatBarcodeReader barcodeReader;
    public CameraUi.PermissionListener listener;
    public int focusRequests;

    public CameraController(Fragment fragment, PreviewView previewView) {
        this.fragment = fragment;
        this.previewView = previewView;
        this.context = fragment.requireContext();
    }

    /** The camera is bound: sensors and frames start. */
    public void onCameraReady(co provider) {
        provider.bind(imageAnalysis);
        orientationListener = new OrientationListener(context);
        orientationListener.register();
        frameSource = new FrameSource();
        active = true;
    }

    /** A frame's content: a decoded code is handed to the listener once, then scanning stops. */
    public boolean onFrame(String frameText) {
        if (!active || barcodeReader == null || listener == null) {
            return false;
        }
        String text = barcodeReader.decode(frameText);
        if (text == null) {
            return false;
        }
        active = false;
        return listener.onResult(new BackEvent(text));
    }

    /** Asks the camera to focus again (nothing to move without a device). */
    public void focus() {
        focusRequests++;
    }
}
