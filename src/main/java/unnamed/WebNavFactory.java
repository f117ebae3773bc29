/*
 * Builds a new WebNavFragment on each invoke; resolvePage registers INSTANCE under the route key
 * WebNav.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebNavFactory extends Lambda implements Function0 {
    public static final WebNavFactory INSTANCE = new WebNavFactory();

    @Override
    public Object invoke() {
        return new WebNavFragment();
    }

    public WebNavFactory() {
        super(0);
    }
}
