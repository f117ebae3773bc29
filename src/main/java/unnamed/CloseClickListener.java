package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

/** Terms viewer: closes the page whatever the web view's own history. */
public final class CloseClickListener implements View.OnClickListener {
    public final TermsOfServiceFragment fragment;

    public CloseClickListener(TermsOfServiceFragment termsOfServiceFragment) {
        this.fragment = termsOfServiceFragment;
    }

    @Override
    public final void onClick(View view) {
        // With isAtStart set, onBackPressed leaves the page instead of going back in the web view.
        fragment.isAtStart = true;
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
