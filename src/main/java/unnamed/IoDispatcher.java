/*
 * Routes IO work to a shared scheduler view with capped parallelism, and also serves as a plain
 * Executor. The single instance cannot be closed.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {
    public static final IoDispatcher instance = new IoDispatcher();
    public static final CoroutineDispatcher dispatcher;

    static {
        CoroutineDispatcher unlimited = IoScheduler.INSTANCE;
        int processors = SystemProps.availableProcessors;
        // The cap comes from the kotlinx.coroutines.io.parallelism property. By default it is the
        // larger of 64 and the processor count, so 8 cores give 64 and 96 cores give 96.
        dispatcher = unlimited.limitedParallelism(CollectionUtils.systemProp("kotlinx.coroutines.io.parallelism", 64 < processors ? processors : 64, 0, 0, 12, null));
    }

    @Override
    public void execute(Runnable runnable) {
        // A plain Executor call has no coroutine context, so the empty context is passed through.
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        dispatcher.dispatch(context, runnable);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        dispatcher.dispatch(context, runnable);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        // Built from the unlimited scheduler rather than the capped view, so a requested limit is
        // not bounded by the default cap.
        return IoScheduler.INSTANCE.limitedParallelism(parallelism);
    }

    @Override
    public void close() {
        // Closing is refused because every user shares this one static dispatcher.
        String message = "Cannot be invoked on Dispatchers.IO";
        throw new IllegalStateException(message.toString());
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
