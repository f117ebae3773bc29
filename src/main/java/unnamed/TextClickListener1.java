/*
 * On a tap, asks the fragment's MainActivity, if there is one, to open the privacy policy page.
 * The current epoch milliseconds are added as parameter t, so each open requests a different URL.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Sign-in: "《隐私政策》" opens the privacy policy. */
public final class TextClickListener1 implements View.OnClickListener {
    public final LoginFragment fragment;

    public TextClickListener1(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            activity.openTermsOfService("https://image.app.example/html/privacy/privacyPolicy.html?t=" + System.currentTimeMillis());
        }
    }
}
