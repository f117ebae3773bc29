/*
 * Function object that Kotlin code can call with no arguments; it updates three views of the
 * CropFragment it was built with and returns Unit.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Recognition finished: the hint comes back, the progress label goes, the boxes are drawn. */
public final class ResultTask extends Lambda<Unit> implements Function0<Unit> {
    public final CropFragment fragment;

    public ResultTask(CropFragment fragment) {
        // Arity 0 tells Kotlin's Lambda base that this function takes no arguments, which matches
        // Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        View hint = fragment.findCachedView(R.id.crop_hint_label);
        // Each lookup may return null, so each view is updated or skipped on its own.
        if (hint != null) {
            hint.setVisibility(View.VISIBLE);
        }
        View progress = fragment.findCachedView(R.id.crop_ocr_progress_label);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        View crop = fragment.findCachedView(R.id.crop_image);
        if (crop != null) {
            crop.invalidate();
        }
        return Unit.INSTANCE;
    }
}
