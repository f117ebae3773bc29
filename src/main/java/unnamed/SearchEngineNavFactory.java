/*
 * Builds a new SearchEngineNavFragment on each invoke; resolvePage registers the shared INSTANCE
 * under the route key SearchEngineNav.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchEngineNavFactory extends Lambda implements Function0 {
    public static final SearchEngineNavFactory INSTANCE = new SearchEngineNavFactory();

    @Override
    public Object invoke() {
        return new SearchEngineNavFragment();
    }

    public SearchEngineNavFactory() {
        super(0);
    }
}
