package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Watches one activity; when it is destroyed the watcher unregisters and cleans up. */
public abstract class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;

    public ActivityLifecycleWatcher(Activity activity) {
        this.activity = activity;
    }

    /** Called once the watched activity is destroyed. */
    public void onTargetActivityDestroyed() {
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            onTargetActivityDestroyed();
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
