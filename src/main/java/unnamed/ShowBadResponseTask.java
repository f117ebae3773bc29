/*
 * Each run reads the bridge's current bad response and cancels the toast it showed before making a
 * new long one, so this task holds at most one toast at a time.
 */
package unnamed;

import android.widget.Toast;

import cn.dortaza.mpp.model.BadResponse;

/** Shows the bridge's last bad response message as a toast; HideBadResponseTask cancels it. */
public final class ShowBadResponseTask implements Runnable {
    public final AppBridgeImpl bridge;
    public Toast toast;

    public ShowBadResponseTask(AppBridgeImpl bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        BadResponse response = bridge.lastBadResponse;
        // A missing response, or one with no detail text, returns before the cancel, so any
        // earlier toast stays on screen.
        if (response == null || response.detail == null || response.detail.length() == 0) {
            return;
        }
        cancel();
        toast = Toast.makeText(bridge.context, response.detail, Toast.LENGTH_LONG);
        toast.show();
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
