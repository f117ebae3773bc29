package unnamed;

/**
 * Route factory for "RootWebContainer"; every invoke returns a new RootWebContainerFragment
 * instance.
 */
public final class RootWebContainerFactory extends LambdaBase implements LazyInitializer {
    public static final RootWebContainerFactory INSTANCE = new RootWebContainerFactory();

    @Override
    public Object invoke() {
        return new RootWebContainerFragment();
    }

    public RootWebContainerFactory() {
        super(0);
    }
}
