/*
 * Click handler that starts third-party login only when the login fragment's terms box is checked,
 * and otherwise shows a toast asking the user to agree to the terms.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ThirdLoginClickListener implements View.OnClickListener {

    public final LoginFragment fragment;

    public ThirdLoginClickListener(LoginFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment f = this.fragment;
        Intrinsics.checkNotNullParameter(f, "this$0");
        if (f.getChecked()) {
            f.handleThirdLogin(null);
            return;
        }
        CommonUtilsKt.showToast(f.requireContext(), "请同意条款");
    }

}
