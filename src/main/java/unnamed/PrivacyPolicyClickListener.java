/*
 * On click, asks the host fragment's MainActivity to open the privacy policy page with the current
 * epoch milliseconds as the t query value; if the fragment has no activity, nothing happens.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final UserProfileFragment host;

    public PrivacyPolicyClickListener(UserProfileFragment userProfileFragment) {
        this.host = userProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseFragment host = this.host;
        MainActivity activity = host.getMainActivity();
        if (activity != null) {
            // The t value is read at click time, so each click builds a different URL string.
            activity.openTermsOfService(new StringBuilder("https://image.app.example/html/privacy/privacyPolicy.html?t=")
                    .append(CommonUtilsKt.getNowEpochMillis()).toString());
        }
    }
}
