/*
 * Builds a new DebugFragment on each invoke; resolvePage registers the shared INSTANCE under the
 * route key Debug.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DebugPageFactory extends Lambda implements Function0 {
    public static final DebugPageFactory INSTANCE = new DebugPageFactory();

    @Override
    public Object invoke() {
        return new DebugFragment();
    }

    public DebugPageFactory() {
        super(0);
    }
}
