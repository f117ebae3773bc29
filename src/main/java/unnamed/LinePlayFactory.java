/*
 * Builds a new LinePlayFragment on each invoke; resolvePage registers INSTANCE under the route key
 * LinePlay.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LinePlayFactory extends Lambda implements Function0 {
    public static final LinePlayFactory INSTANCE = new LinePlayFactory();

    @Override
    public Object invoke() {
        return new LinePlayFragment();
    }

    public LinePlayFactory() {
        super(0);
    }
}
