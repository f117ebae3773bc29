/*
 * One click handler serves two screens. Whichever constructor is used leaves the other fragment
 * null, and onClick branches on that. From settings it shows a confirmation dialog whose
 * CloseAccountListener acts once the user confirms. From the profile it calls the view model's
 * logout with false immediately.
 */
package unnamed;

import android.view.View;

/**
 * Settings: the (hidden) close-account button asks before the account is closed. Profile: signs
 * out at once.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final SettingFragment settingFragment;
    public final UserProfileFragment profileFragment;

    public LogoutClickListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
        this.profileFragment = null;
    }

    public LogoutClickListener(UserProfileFragment userProfileFragment) {
        this.settingFragment = null;
        this.profileFragment = userProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        if (settingFragment != null) {
            TipDialogFragment dialog = TipDialogFragment.Companion.newInstance("确认注销账号?");
            dialog.listener = new CloseAccountListener(settingFragment);
            dialog.show(settingFragment.getParentFragmentManager(), "ConfirmDialog");
        } else if (profileFragment != null) {
            profileFragment.getViewModel().logout(false);
        }
    }
}
