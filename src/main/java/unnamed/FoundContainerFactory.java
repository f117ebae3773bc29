/*
 * Builds a new DiscoverFragment on each invoke; resolvePage registers the shared INSTANCE under
 * the route key FoundContainer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FoundContainerFactory extends Lambda implements Function0 {
    public static final FoundContainerFactory INSTANCE = new FoundContainerFactory();

    @Override
    public Object invoke() {
        return new DiscoverFragment();
    }

    public FoundContainerFactory() {
        super(0);
    }
}
