/*
 * Builds an IdGenerator from the values 2 and 3; the bridge creates it lazily, once, and nextId
 * draws every id from it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IdGeneratorFactory extends Lambda implements Function0 {
    public static final IdGeneratorFactory INSTANCE = new IdGeneratorFactory();

    @Override
    public Object invoke() {
        return new IdGenerator(2L, 3L);
    }

    public IdGeneratorFactory() {
        super(0);
    }
}
