/*
 * Builds a new PlayerFragment on each invoke; resolvePage registers INSTANCE under the route key
 * OcrImage.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OcrImageFactory extends Lambda implements Function0 {
    public static final OcrImageFactory INSTANCE = new OcrImageFactory();

    @Override
    public Object invoke() {
        return new PlayerFragment();
    }

    public OcrImageFactory() {
        super(0);
    }
}
