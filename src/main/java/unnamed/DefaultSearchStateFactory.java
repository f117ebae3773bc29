/*
 * No-argument function that builds a fresh SearchState(null, 0, 0, 7); ExtraFragment hands
 * INSTANCE to CommonUtilsKt.lazyOf for its search state.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultSearchStateFactory extends Lambda implements Function0 {
    public static final DefaultSearchStateFactory INSTANCE = new DefaultSearchStateFactory();

    public DefaultSearchStateFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new SearchState(null, 0, 0, 7);
    }
}
