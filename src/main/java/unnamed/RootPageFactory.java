/*
 * Builds a new RootTabFragment on each invoke; resolvePage registers INSTANCE under the route key
 * root.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RootPageFactory extends Lambda implements Function0 {
    public static final RootPageFactory INSTANCE = new RootPageFactory();

    @Override
    public Object invoke() {
        return new RootTabFragment();
    }

    public RootPageFactory() {
        super(0);
    }
}
