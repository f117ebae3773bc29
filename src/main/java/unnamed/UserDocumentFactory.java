package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Route factory for "UserDocument"; every invoke returns a new HomeFragment instance.
 */
public final class UserDocumentFactory extends LambdaBase implements Function0 {
    public static final UserDocumentFactory INSTANCE = new UserDocumentFactory();

    @Override
    public Object invoke() {
        return new HomeFragment();
    }

    public UserDocumentFactory() {
        super(0);
    }
}
