/*
 * Builds a new WebReaderFragment on each invoke; resolvePage registers the shared INSTANCE under
 * the route key webReader.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebReaderFactory extends Lambda implements Function0 {
    public static final WebReaderFactory INSTANCE = new WebReaderFactory();

    @Override
    public Object invoke() {
        return new WebReaderFragment();
    }

    public WebReaderFactory() {
        super(0);
    }
}
