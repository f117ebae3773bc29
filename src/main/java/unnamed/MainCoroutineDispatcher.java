package unnamed;

/**
 * A dispatcher confined to the main thread.
 */
public abstract class MainCoroutineDispatcher extends Dispatcher {
    /**
     * Returns the dispatcher that runs work immediately when already on the main thread.
     */
    public abstract MainCoroutineDispatcher getImmediate();

    @Override
    public String toString() {
        final String dispatcherName = c0();
        // When this is neither main nor immediate, the name falls back to the class name plus its
        // hex address.
        return dispatcherName != null ? dispatcherName : getClass().getSimpleName() + '@' + DebugStrings.getHexAddress(this);
    }

    @Override
    public Dispatcher limitedParallelism(int parallelism) {
        // A main-thread dispatcher already runs on one thread, so any valid limit is met; only the
        // argument is checked.
        CollectionUtils.checkParallelism(parallelism);
        return this;
    }

    // Name of this dispatcher when it is the main dispatcher or its immediate variant, otherwise null.
    public final String c0() {
        MainCoroutineDispatcher main = MainDispatcherHolder.dispatcher;
        if (this == main) {
            return "Dispatchers.Main";
        } else {
            MainCoroutineDispatcher immediate = null;
            // getImmediate may be unsupported. That case is treated as having no immediate
            // variant, and the method returns null.
            try {
                immediate = main.getImmediate();
            } catch (UnsupportedOperationException e) {
            }

            if (this == immediate) {
                return "Dispatchers.Main.immediate";
            } else {
                return null;
            }
        }
    }

}
