/*
 * Defers a controller dispatch: when run, it passes the stored Request2 to the controller held by
 * the target. target.controller is read at run time, not at construction.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final PlayerController.Holder target;

	public final Request2 callback;

    public DispatchRunnable(PlayerController.Holder target, Request2 callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.target.controller.dispatch(callback);
    }
}
