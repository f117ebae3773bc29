package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Settings: the account row opens the profile page, or the sign-in page when nobody is signed in. */
public final class AccountClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public AccountClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        if (activity == null) {
            return;
        }
        String userId = fragment.userSetting.userId;
        if (userId == null || userId.trim().isEmpty()) {
            activity.getNavigator().open("login");
        } else {
            activity.openUserProfile();
        }
    }
}
