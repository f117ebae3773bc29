/*
 * Each click asks the settings page's MainActivity to show help; nothing happens when the page has
 * no activity.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Settings: opens the help page in the terms viewer. */
public final class HelpClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public HelpClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            // Appending the current time in milliseconds as t gives every opening a distinct URL.
            activity.openTermsOfService("https://image.app.example/html/help/help.html?t=" + System.currentTimeMillis());
        }
    }
}
