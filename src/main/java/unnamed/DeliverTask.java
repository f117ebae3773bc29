/*
 * Runnable that captures a holder, a value and a timestamp so that a later run forwards the value
 * and time to deliver on the holder's PlayerController, on whichever thread executes it.
 */
package unnamed;

public final class DeliverTask implements Runnable {
    public final PlayerController.Holder target;
    public final Object value;
    public final long time;

    public DeliverTask(PlayerController.Holder holder, Object value, long time) {
        this.target = holder;
        this.value = value;
        this.time = time;
    }

    @Override
    public final void run() {
        PlayerController.Holder target = this.target;
        Object value = this.value;
        long time = this.time;
        PlayerController controller = target.controller;
        int sdkInt = PlayerUtil.SDK_INT;
        controller.deliver(value, time);
    }
}
