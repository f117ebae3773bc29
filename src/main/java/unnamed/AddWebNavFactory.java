package unnamed;

/**
 * Route factory for "AddWebNav"; every invoke returns a new AddWebNavFragment instance.
 */
public final class AddWebNavFactory extends LambdaBase implements LazyInitializer {
    public static final AddWebNavFactory INSTANCE = new AddWebNavFactory();

    @Override
    public Object invoke() {
        return new AddWebNavFragment();
    }

    public AddWebNavFactory() {
        super(0);
    }
}
