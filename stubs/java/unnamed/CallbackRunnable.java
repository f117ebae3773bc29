// Stands in for XPopup's size-applied callback runnable (com.lxj.xpopup, not served): runs the
// callback, if any.
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final Runnable callback;

    public CallbackRunnable(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.run();
        }
    }
}
