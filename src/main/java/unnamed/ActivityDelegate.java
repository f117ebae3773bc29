/*
 * Abstract base for an object that handles an activity's content view, menu, title, window
 * features and lifecycle calls on its behalf. Subclasses supply nearly every behaviour; only three
 * hooks have defaults: a night-mode value, a base context passed through unchanged, and a no-op
 * content-changed callback. A static set of weak references holds delegates, and removeActivity
 * prunes it while holding activeLock.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Abstract methods for delegating an activity's content view, menu, title and lifecycle calls.
 */
public abstract class ActivityDelegate {

    public static int localNightMode = -100;

    /**
     * removeActivity holds this lock for the whole pass over activeActivities, so its iteration
     * and removals happen as one step.
     */
    public static final Object activeLock = new Object();

    // Weakly referenced delegates; removeActivity drops the given one and any cleared references
    public static final CompactSet<WeakReference<ActivityDelegate>>
            activeActivities = new CompactSet<>(0);

    /**
     * Returns -100 unless a subclass overrides it; it returns the literal and does not read the
     * static localNightMode field.
     */
    public int getLocalNightMode() {
        return -100;
    }

    /**
     * By default the given context is returned as is; subclasses can return a different one.
     */
    public Context attachBaseContext(Context context) {
        return context;
    }

    public abstract <T extends View> T findViewById(int id);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPostResume();

    public abstract void setTitle(CharSequence title);

    public abstract MenuInflater getMenuInflater();

    public abstract SupportActionBar getSupportActionBar();

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams params);

    public abstract boolean applyDayNight();

    public abstract void invalidateOptionsMenu();

    public abstract void onBackPressed();

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void setContentView(int resId);

    public abstract void setContentView(View view);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract void onSaveInstanceState(Bundle outState);

    /**
     * Matches by identity (==), not equals, so only that exact instance is dropped, and references
     * whose target has been cleared go in the same pass. Example: entries [A, cleared, B] with
     * toRemove A leave [B]. With null, only cleared references match and are removed.
     */
    public static void removeActivity(ActivityDelegate toRemove) {
        synchronized (activeLock) {
            final Iterator<WeakReference<ActivityDelegate>> i = activeActivities
                    .iterator();
            while (i.hasNext()) {
                final ActivityDelegate active = i.next().get();
                if (active == toRemove || active == null) {
                    i.remove();
                }
            }
        }
    }

    public abstract void onDestroy();

    /**
     * Does nothing by default; subclasses override it to react to content set from a resource id.
     */
    public void onContentChanged(int resId) {

    }
}
