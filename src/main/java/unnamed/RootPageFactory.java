package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Route factory for "root"; every invoke returns a new RootTabFragment instance.
 */
public final class RootPageFactory extends LambdaBase implements Function0 {
    public static final RootPageFactory INSTANCE = new RootPageFactory();

    @Override
    public Object invoke() {
        return new RootTabFragment();
    }

    public RootPageFactory() {
        super(0);
    }
}
