/*
 * Zero-argument Kotlin function singleton that builds a new SearchEngineAdapter on every invoke.
 * The fragment's lazy adapter uses it as its initializer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchAdapterFactory extends Lambda implements Function0 {
    public static final SearchAdapterFactory INSTANCE = new SearchAdapterFactory();

    public SearchAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new SearchEngineAdapter();
    }
}
