/*
 * Builds a new TermFragment on each invoke; resolvePage registers INSTANCE under the route key
 * term.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TermPageFactory extends Lambda implements Function0 {
    public static final TermPageFactory INSTANCE = new TermPageFactory();

    @Override
    public Object invoke() {
        return new TermFragment();
    }

    public TermPageFactory() {
        super(0);
    }
}
