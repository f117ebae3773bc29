/*
 * Creates a fixed pool of three threads; the bridge wraps INSTANCE in a Lazy, so all runAsync
 * tasks share one pool.
 */
package unnamed;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FixedThreadPoolFactory extends Lambda implements Function0 {
    public static final FixedThreadPoolFactory INSTANCE = new FixedThreadPoolFactory();

    @Override
    public Object invoke() {
        return Executors.newFixedThreadPool(3);
    }

    public FixedThreadPoolFactory() {
        super(0);
    }
}
