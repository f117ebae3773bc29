/*
 * Click handler on the profile page that asks the MainActivity of the profile fragment to open the
 * about page in the terms viewer. When getMainActivity returns null, the click is ignored.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Profile: opens the about page in the terms viewer. */
public final class AboutUsClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public AboutUsClickListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            // The millisecond timestamp in t gives every click a distinct URL, so no copy cached
            // under an earlier URL matches it.
            activity.openTermsOfService("https://image.app.example/html/about/about.html?t=" + System.currentTimeMillis());
        }
    }
}
