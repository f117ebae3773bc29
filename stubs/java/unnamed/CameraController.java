package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.Result;

/**
 * Stands in for the camera scanner's controller (CameraX is not served). It holds what the page
 * starts and releases: the provider future, the sensor listener, the frame source and the
 * analysis use case. Once the camera is ready the frame source hands each frame to onFrame.
 */
public class CameraController {
    public final Fragment fragment;
    public final PreviewView previewView;
    public final Context context;
    public volatile boolean active;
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
        frameSource = new FrameSource(this);
        active = true;
        frameSource.start();
    }

    /**
     * A camera frame, on the frame thread: the code zxing reads in it goes to the listener once,
     * on the main thread, and scanning stops.
     */
    public void onFrame(Bitmap frame) {
        MultiFormatBarcodeReader reader = barcodeReader;
        if (!active || reader == null) {
            return;
        }
        Result result = reader.analyze(frame);
        if (result == null) {
            return;
        }
        ContextCompat.getMainExecutor(context).execute(() -> {
            if (active && listener != null) {
                active = false;
                listener.onResult(new BackEvent(result.getText()));
            }
        });
    }

    /** Asks the camera to focus again (nothing to move without a device). */
    public void focus() {
        focusRequests++;
    }
}
