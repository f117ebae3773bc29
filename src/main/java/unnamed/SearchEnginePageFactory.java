package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Route factory for "SearchEngine"; every invoke returns a new SearchEngineFragment instance.
 */
public final class SearchEnginePageFactory extends LambdaBase implements Function0 {
    public static final SearchEnginePageFactory INSTANCE = new SearchEnginePageFactory();

    @Override
    public Object invoke() {
        return new SearchEngineFragment();
    }

    public SearchEnginePageFactory() {
        super(0);
    }
}
