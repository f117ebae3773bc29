package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Route factory for "cropResult"; every invoke returns a new CropFragment, the page whose key is "cropResult".
 */
public final class CropResultFactory extends Lambda implements Function0 {
    public static final CropResultFactory INSTANCE = new CropResultFactory();

    @Override
    public Object invoke() {
        return new CropFragment();
    }

    public CropResultFactory() {
        super(0);
    }
}
