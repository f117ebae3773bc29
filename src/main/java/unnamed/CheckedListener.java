package unnamed;

import android.widget.CompoundButton;

/** Sign-in: the consent box; third-party sign-in starts only once it is ticked. */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginFragment fragment;

    public CheckedListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.setChecked(isChecked);
    }
}
