package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Route factory for "UserProfile"; every invoke returns a new UserProfileFragment instance.
 */
public final class UserProfileFactory extends LambdaBase implements Function0 {
    public static final UserProfileFactory INSTANCE = new UserProfileFactory();

    @Override
    public Object invoke() {
        return new UserProfileFragment();
    }

    public UserProfileFactory() {
        super(0);
    }
}
