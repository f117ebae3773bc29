/*
 * Adapts camera2's CaptureCallback to the project's CameraCaptureCallback. A completed capture is
 * wrapped, together with the TagBundle carried as the request tag, into a TaggedCaptureResult. Any
 * failure is reported as a CameraCaptureFailure with reason ERROR. The listener is fixed at
 * construction.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Objects;

public final class CaptureResultForwarder extends CameraCaptureSession.CaptureCallback {

    public final CameraCaptureCallback listener;

    public CaptureResultForwarder(CameraCaptureCallback listener) {
        // A null listener fails here with NullPointerException rather than at the first callback.
        Objects.requireNonNull(listener, "cameraCaptureCallback is null");
        this.listener = listener;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                   TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        Object tag = request.getTag();
        TagBundle tagBundle;
        // An untagged request falls back to TagBundle.EMPTY. A tag of any other type is rejected
        // by the Preconditions check before the cast.
        if (tag != null) {
            Preconditions.checkArgument(tag instanceof TagBundle, "The tagBundle object from the CaptureResult"
                    + " is not a TagBundle object.");
            tagBundle = (TagBundle) tag;
        } else {
            tagBundle = TagBundle.EMPTY;
        }
        listener.onCaptureCompleted(new TaggedCaptureResult(tagBundle, result));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request,
                                CaptureFailure failure) {
        super.onCaptureFailed(session, request, failure);
        // The CaptureFailure's details are dropped, and every failure maps to the same ERROR
        // reason.
        CameraCaptureFailure captureFailure = new CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR);
        listener.onCaptureFailed(captureFailure);
    }
}
