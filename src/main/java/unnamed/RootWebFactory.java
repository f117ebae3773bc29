/*
 * Builds a new TranslateWebFragment on each invoke; resolvePage registers INSTANCE under the route
 * key RootWeb.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RootWebFactory extends Lambda implements Function0 {
    public static final RootWebFactory INSTANCE = new RootWebFactory();

    @Override
    public Object invoke() {
        return new TranslateWebFragment();
    }

    public RootWebFactory() {
        super(0);
    }
}
