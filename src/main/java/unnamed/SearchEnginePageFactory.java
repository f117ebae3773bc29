/*
 * Builds a new SearchEngineFragment on each invoke; resolvePage registers the shared INSTANCE
 * under the route key SearchEngine.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchEnginePageFactory extends Lambda implements Function0 {
    public static final SearchEnginePageFactory INSTANCE = new SearchEnginePageFactory();

    @Override
    public Object invoke() {
        return new SearchEngineFragment();
    }

    public SearchEnginePageFactory() {
        super(0);
    }
}
