/*
 * Deferred seek: when run, it calls l0 on the holder's controller with the stored position and
 * mode.
 */
package unnamed;

public final class SeekRunnable implements Runnable {


    public final PlayerController.Holder holder;
    public final long positionUs;
    public final int mode;


    public SeekRunnable(PlayerController.Holder holder, long positionUs, int mode) {
        this.holder = holder;
        this.positionUs = positionUs;
        this.mode = mode;
    }

    @Override
    public final void run() {
        PlayerController.Holder holder = this.holder;
        long positionUs = this.positionUs;
        int mode = this.mode;
        PlayerController player = holder.b;

        int sdkInt = AndroidVersion.a;
        // The position and mode are the values fixed when the runnable was built, not read at run
        // time.
        player.l0(positionUs, mode);

    }
}
