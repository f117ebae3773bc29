/*
 * Builds a new UserProfileFragment on each invoke; resolvePage registers the shared INSTANCE under
 * the route key UserProfile.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserProfileFactory extends Lambda implements Function0 {
    public static final UserProfileFactory INSTANCE = new UserProfileFactory();

    @Override
    public Object invoke() {
        return new UserProfileFragment();
    }

    public UserProfileFactory() {
        super(0);
    }
}
