/*
 * Opens the feedback page in the terms viewer, from either the settings page or the profile page.
 * Both constructors store their host in one BaseFragmentPage field.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Settings and profile: opens the feedback page in the terms viewer. */
public final class FeedbackClickListener implements View.OnClickListener {
    public final BaseFragmentPage fragment;

    public FeedbackClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    public FeedbackClickListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        // getMainActivity may give null, and then the click does nothing.
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            // The current time in the query makes each opening request a different URL.
            activity.openTermsOfService("https://image.app.example/html/feedback/feedback.html?t=" + System.currentTimeMillis());
        }
    }
}
