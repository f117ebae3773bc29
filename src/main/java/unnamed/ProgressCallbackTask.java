/*
 * Captures a progress message and current/total counts at construction and, when run, passes them
 * to updateProgress on the holder's controller. The controller is read from the holder at run
 * time, not when the task is created.
 */
package unnamed;

public final class ProgressCallbackTask implements Runnable {
    public final PlayerController.Holder owner;
    public final String message;
    public final long current;
    public final long total;

    public ProgressCallbackTask(PlayerController.Holder owner, String message, long current, long total) {
        this.owner = owner;
        this.message = message;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        PlayerController.Holder holder = owner;
        String message = this.message;
        long current = this.current;
        long total = this.total;
        PlayerController controller = holder.controller;
        controller.updateProgress(message, current, total);
    }
}
