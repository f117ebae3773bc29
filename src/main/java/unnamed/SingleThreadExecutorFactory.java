package unnamed;

import java.util.concurrent.Executors;

/**
 * Backs singleThreadExecutor; every invoke creates a new single-threaded executor instance.
 */
public final class SingleThreadExecutorFactory extends LambdaBase implements LazyInitializer {
    public static final SingleThreadExecutorFactory INSTANCE = new SingleThreadExecutorFactory();

    @Override
    public Object invoke() {
        return Executors.newSingleThreadExecutor();
    }

    public SingleThreadExecutorFactory() {
        super(0);
    }
}
