/*
 * Handles the settings page's sign-in row: on click it gets the fragment's main activity and, if
 * there is one, opens the "login" page through its navigator. Without an activity the click does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Settings: "点击登录" opens the sign-in page. */
public final class LoginClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public LoginClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            activity.getNavigator().open("login");
        }
    }
}
