/*
 * Creates a single-thread executor that runs submitted tasks one at a time; the bridge holds
 * INSTANCE behind a Lazy, so it is built on first use.
 */
package unnamed;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SingleThreadExecutorFactory extends Lambda implements Function0 {
    public static final SingleThreadExecutorFactory INSTANCE = new SingleThreadExecutorFactory();

    @Override
    public Object invoke() {
        return Executors.newSingleThreadExecutor();
    }

    public SingleThreadExecutorFactory() {
        super(0);
    }
}
