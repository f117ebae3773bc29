/*
 * Click handler that asks the MainActivity of the settings fragment to open the about page in the
 * terms viewer. When getMainActivity returns null, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Settings: opens the about page in the terms viewer. */
public final class AboutClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public AboutClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            // The current time in milliseconds as t makes each opened URL differ, so a copy cached
            // under an earlier URL does not match.
            activity.openTermsOfService("https://image.app.example/html/about/about.html?t=" + System.currentTimeMillis());
        }
    }
}
