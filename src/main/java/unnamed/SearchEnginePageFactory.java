package unnamed;

/**
 * Route factory for "SearchEngine"; every invoke returns a new SearchEngineFragment instance.
 */
public final class SearchEnginePageFactory extends LambdaBase implements LazyInitializer {
    public static final SearchEnginePageFactory INSTANCE = new SearchEnginePageFactory();

    @Override
    public Object invoke() {
        return new SearchEngineFragment();
    }

    public SearchEnginePageFactory() {
        super(0);
    }
}
