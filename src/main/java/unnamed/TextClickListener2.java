/*
 * On a tap, asks the fragment's MainActivity, if there is one, to open the user agreement page.
 * The current epoch milliseconds are added as parameter t, so each open requests a different URL.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Sign-in: "《用户协议》" opens the user agreement. */
public final class TextClickListener2 implements View.OnClickListener {
    public final LoginFragment fragment;

    public TextClickListener2(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            activity.openTermsOfService("https://image.app.example/html/privacy/userAgreement.html?t=" + System.currentTimeMillis());
        }
    }
}
