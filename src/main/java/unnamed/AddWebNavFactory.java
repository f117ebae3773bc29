/*
 * Builds a new AddWebNavFragment on each invoke; resolvePage registers the shared INSTANCE under
 * the route key AddWebNav.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddWebNavFactory extends Lambda implements Function0 {
    public static final AddWebNavFactory INSTANCE = new AddWebNavFactory();

    @Override
    public Object invoke() {
        return new AddWebNavFragment();
    }

    public AddWebNavFactory() {
        super(0);
    }
}
