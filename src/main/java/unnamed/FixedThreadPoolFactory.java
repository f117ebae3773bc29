package unnamed;

import java.util.concurrent.Executors;

/**
 * Backs runAsync; at most three tasks run at once, others wait queued.
 */
public final class FixedThreadPoolFactory extends LambdaBase implements LazyInitializer {
    public static final FixedThreadPoolFactory INSTANCE = new FixedThreadPoolFactory();

    @Override
    public Object invoke() {
        return Executors.newFixedThreadPool(3);
    }

    public FixedThreadPoolFactory() {
        super(0);
    }
}
