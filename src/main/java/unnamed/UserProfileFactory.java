package unnamed;

/**
 * Route factory for "UserProfile"; every invoke returns a new UserProfileFragment instance.
 */
public final class UserProfileFactory extends LambdaBase implements LazyInitializer {
    public static final UserProfileFactory INSTANCE = new UserProfileFactory();

    @Override
    public Object invoke() {
        return new UserProfileFragment();
    }

    public UserProfileFactory() {
        super(0);
    }
}
