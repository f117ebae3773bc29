package unnamed;

import cn.dortaza.android.ui.main.MainActivity;

/** Refreshes the pages of the bridge's activity; run on the UI thread. */
public final class RefreshTask implements Runnable {
    public final AppBridgeImpl bridge;

    public RefreshTask(AppBridgeImpl bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        MainActivity activity = bridge.activity;
        if (activity != null) {
            activity.refreshChildFragments();
        }
    }
}
