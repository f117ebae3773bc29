package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Route factory for "RootWeb"; every invoke returns a new TranslateWebFragment instance.
 */
public final class RootWebFactory extends LambdaBase implements Function0 {
    public static final RootWebFactory INSTANCE = new RootWebFactory();

    @Override
    public Object invoke() {
        return new TranslateWebFragment();
    }

    public RootWebFactory() {
        super(0);
    }
}
