/*
 * Builds a new LoginFragment on each invoke; resolvePage registers the shared INSTANCE under the
 * route key login.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginPageFactory extends Lambda implements Function0 {
    public static final LoginPageFactory INSTANCE = new LoginPageFactory();

    @Override
    public Object invoke() {
        return new LoginFragment();
    }

    public LoginPageFactory() {
        super(0);
    }
}
