package unnamed;

import cn.dortaza.android.ui.main.MainActivity;

/** Opens the crop page for the first of several shared images, as a single shared image opens. */
public final class OpenSharedFileTask implements Runnable {
    public final MainActivity activity;
    public final String path;

    public OpenSharedFileTask(MainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.openCropResult(path, null, null, null);
    }
}
