package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Back arrow of a page: goes back as the system back key does. */
public final class BackButtonListener implements View.OnClickListener {
    public final BaseFragmentPage fragment;

    public BackButtonListener(BaseFragmentPage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
