package unnamed;

/**
 * Route factory for "UserDocument"; every invoke returns a new HomeFragment instance.
 */
public final class UserDocumentFactory extends LambdaBase implements LazyInitializer {
    public static final UserDocumentFactory INSTANCE = new UserDocumentFactory();

    @Override
    public Object invoke() {
        return new HomeFragment();
    }

    public UserDocumentFactory() {
        super(0);
    }
}
