/*
 * A no-argument function object, run when compression ends, that closes the crop page's loading
 * popup.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The image is compressed: the loading popup goes away. */
public final class CompressFinishedAction extends Lambda<Unit> implements Function0<Unit> {
    public final CropFragment fragment;

    public CompressFinishedAction(CropFragment fragment) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.getLoadingPopup().dismiss();
        return Unit.INSTANCE;
    }
}
