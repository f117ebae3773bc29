package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Settings: the user row (avatar and name) opens the profile page once signed in. */
public final class UserInfoClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public UserInfoClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        String userId = fragment.userSetting.userId;
        // Not signed in: the name text carries its own LoginClickListener.
        if (activity != null && userId != null && !userId.trim().isEmpty()) {
            activity.openUserProfile();
        }
    }
}
