/*
 * Layout-change listener that, whenever the observed view lays out, asks the tab view to update
 * the badge bounds for the target view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabViewLayoutListener implements View.OnLayoutChangeListener {
    public final TabLayout.TabView tabView;
    public final View target;

    public TabViewLayoutListener(TabLayout.TabView tabView, View target) {
        this.tabView = tabView;
        this.target = target;
    }

    @Override
    public void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        // Only a VISIBLE target is updated; invisible or gone targets are skipped, and the new and
        // old coordinates are ignored.
        if (this.target.getVisibility() == View.VISIBLE) {
            tabView.tryUpdateBadgeDrawableBounds(this.target);
        }
    }
}
