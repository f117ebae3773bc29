package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Settings: opens the privacy policy, the same page the profile's privacy row opens. */
public final class PrivacyClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public PrivacyClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            activity.openTermsOfService("https://image.app.example/html/privacy/privacyPolicy.html?t=" + System.currentTimeMillis());
        }
    }
}
