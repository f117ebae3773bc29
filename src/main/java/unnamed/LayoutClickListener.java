package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Tab-count area of a player component: lists the open roots to switch or close them. */
public final class LayoutClickListener implements View.OnClickListener {
    public final WordPlayerComponent component;

    public LayoutClickListener(WordPlayerComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = component.fragment.getMainActivity();
        if (activity != null) {
            activity.showRootListPopup();
        }
    }
}
