/*
 * Keeps a global-layout listener alive only as long as the watched activity: once that activity is
 * destroyed, the listener is detached from the anchor view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class ActivityLayoutListener extends ActivityLifecycleWatcher {

    public final View anchorView;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ActivityLayoutListener(Activity activity, View anchorView, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(activity);
        this.anchorView = anchorView;
        layoutListener = listener;
    }

    /** The watched activity is gone: its layout listener goes too. */
    @Override
    public void onTargetActivityDestroyed() {
        // The observer is looked up at removal time rather than stored, so the call reaches the
        // tree the anchor belongs to now.
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
