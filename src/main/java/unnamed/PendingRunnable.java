package unnamed;

/**
 * Runs target.invoke() on whichever thread runs this.
 */
public final class PendingRunnable implements Runnable {
    public final LazyInitializer target;

    @Override
    public final void run() {
        target.invoke();
    }

    public PendingRunnable(LazyInitializer target) {
        super();
        this.target = target;
    }
}
