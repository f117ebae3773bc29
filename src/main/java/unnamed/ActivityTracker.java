/*
 * Tracks live activities through the application lifecycle callbacks and ties them to the shared
 * audio player. Creation adds an activity to the list, and destruction removes it and drops that
 * activity's record from the player. When the last tracked activity goes, the player is reset: all
 * records are cleared, the config is marked inactive and the interceptor chain is rebuilt from the
 * config's interceptor list. The remaining callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities in creation order; the list being empty is what triggers the player reset on
     * destruction.
     */
    public List<Activity> activities;

    public ActivityTracker() {
        new ArrayList();
        this.activities = new ArrayList();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.activities.add(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        // List.remove drops the first entry equal to the activity; an activity not in the list
        // leaves it unchanged.
        this.activities.remove(activity);
        // Only the destruction of the last activity resets the shared player.
        // Records are cleared and the config is marked inactive.
        AudioPlayerHolder.getInstance().removeRecord(activity.toString());
        // While any activity remains, the player keeps its records, active flag and current
        // interceptor chain.
        if (!this.activities.isEmpty()) {
            return;
        }
        AudioPlayer audioPlayer = AudioPlayerHolder.getInstance();
        audioPlayer.records.clear();
        PlayerConfig config = audioPlayer.config;
        config.active = false;
        InterceptorChain interceptorChain = config.interceptorChain;
        List<Pair<Interceptor, String>> interceptors = config.interceptors;
        // Reset the chain to the configured interceptors
        interceptorChain.interceptors.clear();
        // Clearing first means the chain ends up holding exactly the configured pairs, and nothing
        // added to it since survives.
        interceptorChain.interceptors.addAll(interceptors);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }
}
