package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Tab-count button of a root page: lists the open roots to switch or close them. */
public final class TabsClickListener implements View.OnClickListener {
    public final RootTabFragment fragment;

    public TabsClickListener(RootTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            activity.showRootListPopup();
        }
    }
}
