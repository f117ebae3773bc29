package unnamed;

public abstract class AppCacheKeyProvider {

    public final AppComponent appContext;
    public final Lazy cacheKey;

    public AppCacheKeyProvider(final AppComponent appContext) {
        this.appContext = appContext;
        final class KeyFactory extends LambdaBase implements LazyInitializer {
            KeyFactory() {
                super(0);
            }

            @Override // unnamed.LazyInitializer
            public final Object invoke() {
                return getPrefix() + AppCacheKeyProvider.this.appContext.session.getId();
            }
        }

        cacheKey = CommonUtilsKt.lazyOf(new KeyFactory());
    }

    public abstract void refresh();

    public final String getKey() {
        return (String) cacheKey.getValue();
    }

    public abstract String getPrefix();

    public abstract void setActive(boolean active);
}
