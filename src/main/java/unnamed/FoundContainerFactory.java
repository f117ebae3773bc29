package unnamed;

/**
 * Route factory for "FoundContainer"; every invoke returns a new DiscoverFragment instance.
 */
public final class FoundContainerFactory extends LambdaBase implements LazyInitializer {
    public static final FoundContainerFactory INSTANCE = new FoundContainerFactory();

    @Override
    public Object invoke() {
        return new DiscoverFragment();
    }

    public FoundContainerFactory() {
        super(0);
    }
}
