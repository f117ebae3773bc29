/*
 * Shows the list of open roots from the fragment's activity when the view is tapped.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Drop-down button of a root page: lists the open roots. */
public final class NavClickListener implements View.OnClickListener {
    public final RootTabFragment fragment;

    public NavClickListener(RootTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        // With no activity, the tap does nothing.
        if (activity != null) {
            activity.showRootListPopup();
        }
    }
}
