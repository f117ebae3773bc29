/*
 * Builds a new SearchContainerFragment on each invoke; resolvePage registers the shared INSTANCE
 * under the route key searchContainer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchContainerFactory extends Lambda implements Function0 {
    public static final SearchContainerFactory INSTANCE = new SearchContainerFactory();

    @Override
    public Object invoke() {
        return new SearchContainerFragment();
    }

    public SearchContainerFactory() {
        super(0);
    }
}
