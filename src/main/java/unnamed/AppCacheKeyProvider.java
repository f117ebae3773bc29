/*
 * Page components that carry a cache key use this base: the key is the subclass prefix followed by
 * the next id from appContext.osUtils. Subclasses supply the prefix and the refresh and setActive
 * behaviour, and the page calls release and onHiddenChanged.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public abstract class AppCacheKeyProvider {

    public final AppComponent appContext;
    public final Lazy cacheKey;

    public AppCacheKeyProvider(final AppComponent appContext) {
        this.appContext = appContext;
        // Builds the value held by the Lazy. getPrefix is called only from here and never while
        // the constructor itself runs.
        final class KeyFactory extends Lambda implements Function0 {
            KeyFactory() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                return getPrefix() + AppCacheKeyProvider.this.appContext.osUtils.nextId();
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

    /** The component's name in its page. */
    public String getName() {
        return getClass().getSimpleName();
    }

    /** Called when the page is destroyed. */
    public void release() {
    }

    /** Called when the page is hidden or shown again. */
    public void onHiddenChanged(boolean hidden) {
    }
}
