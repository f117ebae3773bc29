/*
 * Handles a tab tap for a SlidingTabLayout. The tapped view's index in the tab container picks the
 * page: it switches the ViewPager and reports a select, or reports a reselect when that page is
 * already shown.
 */
package unnamed;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

public class TabClickListener implements View.OnClickListener {
    public final SlidingTabLayout tabLayout;

    @Override
    public void onClick(View v) {
        int position = tabLayout.mTabsContainer.indexOfChild(v);
        // -1 means the view isn't a direct child of the tab container, so the tap is ignored.
        if (position != -1) {
            if (tabLayout.mViewPager.getCurrentItem() != position) {
                if (tabLayout.mSnapOnTabClick) {
                    // Snap mode jumps to the page without the smooth scroll animation.
                    tabLayout.mViewPager.setCurrentItem(position, false);
                } else {
                    tabLayout.mViewPager.setCurrentItem(position);
                }

                IndexListener listener = tabLayout.mListener;
                if (listener != null)
                    listener.onTabSelect(position);
            } else {
                IndexListener listener = tabLayout.mListener;
                if (listener != null)
                    listener.onTabReselect(position);
            }
        }

    }

    public TabClickListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
