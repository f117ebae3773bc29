/*
 * Builds a new WordClickFragment on each invoke; resolvePage registers the shared INSTANCE under
 * the route key wordClick.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WordClickFactory extends Lambda implements Function0 {
    public static final WordClickFactory INSTANCE = new WordClickFactory();

    @Override
    public Object invoke() {
        return new WordClickFragment();
    }

    public WordClickFactory() {
        super(0);
    }
}
