/*
 * Builds a new WebPlayerFragment on each invoke; resolvePage registers the shared INSTANCE under
 * the route key WebPlayer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebPlayerFactory extends Lambda implements Function0 {
    public static final WebPlayerFactory INSTANCE = new WebPlayerFactory();

    @Override
    public Object invoke() {
        return new WebPlayerFragment();
    }

    public WebPlayerFactory() {
        super(0);
    }
}
