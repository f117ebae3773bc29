package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Route factory for "Debug"; every invoke returns a new DebugFragment instance.
 */
public final class DebugPageFactory extends LambdaBase implements Function0 {
    public static final DebugPageFactory INSTANCE = new DebugPageFactory();

    @Override
    public Object invoke() {
        return new DebugFragment();
    }

    public DebugPageFactory() {
        super(0);
    }
}
