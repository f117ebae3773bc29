/*
 * When run, calls cancel on the bridge's stored runnable, but only if it is a ShowBadResponseTask;
 * a null or other runnable is ignored.
 */
package unnamed;

/** Hides the message ShowBadResponseTask put up. */
public final class HideBadResponseTask implements Runnable {
    public final AppBridgeImpl bridge;

    public HideBadResponseTask(AppBridgeImpl bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        if (bridge.showBadResponseRunnable instanceof ShowBadResponseTask) {
            ((ShowBadResponseTask) bridge.showBadResponseRunnable).cancel();
        }
    }
}
