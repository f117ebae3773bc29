package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Profile: "编辑资料" opens the settings page, where the name and languages are edited. */
public final class EditProfileClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public EditProfileClickListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            activity.getNavigator().open("setting");
        }
    }
}
