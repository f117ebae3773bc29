/*
 * Runnable that starts the owning session's worker each time it runs.
 */
package unnamed;

public final class StartRunnable implements Runnable {
    public final Session owner;

    @Override
    public final void run() {
        owner.worker.start();
    }

    public StartRunnable(Session session) {
        super();
        this.owner = session;
    }
}
