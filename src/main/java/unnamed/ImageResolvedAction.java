package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The image is on the device now: it is loaded into the crop view. */
public final class ImageResolvedAction extends Lambda<Unit> implements Function0<Unit> {
    public final CropFragment fragment;

    public ImageResolvedAction(CropFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        if (fragment.getView() != null) {
            new CropImageInitAction(fragment).invoke();
        }
        return Unit.INSTANCE;
    }
}
