/*
 * Publishes three fixed Dispatcher singletons as static constants, alongside a single INSTANCE of
 * the holder; nothing is created per call.
 */
package unnamed;

/**
 * Holder of the shared coroutine dispatchers.
 */
public final class Dispatchers {
    public static final Dispatchers INSTANCE = new Dispatchers();

    public final static Dispatcher b = SchedulerDispatcher.INSTANCE;

    public final static Dispatcher c = UnconfinedDispatcher.INSTANCE;

    public final static Dispatcher d = IoDispatcher.INSTANCE;
}
