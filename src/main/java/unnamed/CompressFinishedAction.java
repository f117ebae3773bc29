package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The image is compressed: the loading popup goes away. */
public final class CompressFinishedAction extends LambdaBase<Unit> implements Function0<Unit> {
    public final CropFragment fragment;

    public CompressFinishedAction(CropFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.getLoadingPopup().dismiss();
        return Unit.INSTANCE;
    }
}
