/*
 * Runnable that hands one Request2 payload to the PlayerController kept in a Holder. The holder
 * must be non-null. The empty synchronized block makes delivery wait until no other thread holds
 * the payload's monitor.
 */
package unnamed;

import java.util.Objects;

public final class DeliverRunnable implements Runnable {
    public final Request2 payload;
    public final PlayerController.Holder holder;

    @Override
    public final void run() {
        PlayerController.Holder holder = this.holder;
        Request2 payload = this.payload;
        Objects.requireNonNull(holder);
        synchronized (payload) {}
        PlayerController controller = holder.controller;
        int sdkInt = PlayerUtil.sdkInt;
        controller.deliver(payload);
    }

    public DeliverRunnable(PlayerController.Holder holder, Request2 payload) {
        this.holder = holder;
        this.payload = payload;
    }

}
