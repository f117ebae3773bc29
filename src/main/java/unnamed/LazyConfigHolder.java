/*
 * Holds an AppComponent and a kotlin Lazy whose initializer calls appContext.getUserDataDao().
 * That call runs on first access to the value rather than in the constructor.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * 延迟加载的持有类
 */
public final class LazyConfigHolder {

    public final Lazy lazyConfig;
    public final AppComponent appContext;

    public LazyConfigHolder(AppComponent appComponent) {
        super();
        this.appContext = appComponent;
        lazyConfig = LazyKt.lazy(new Function0(){
            @Override
            public Object invoke() {
                return appContext.getUserDataDao();
            }
        });
    }

}
