package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Route factory for "RootWebContainer"; every invoke returns a new RootWebContainerFragment
 * instance.
 */
public final class RootWebContainerFactory extends LambdaBase implements Function0 {
    public static final RootWebContainerFactory INSTANCE = new RootWebContainerFactory();

    @Override
    public Object invoke() {
        return new RootWebContainerFragment();
    }

    public RootWebContainerFactory() {
        super(0);
    }
}
