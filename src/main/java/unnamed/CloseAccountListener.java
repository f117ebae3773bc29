/*
 * Confirming the dialog calls the settings view model's logout with true; changes to the tip
 * checkbox are ignored.
 */
package unnamed;

/** Settings: confirming the close-account dialog closes the account. */
public final class CloseAccountListener implements TipDialogFragment.TipListener {
    public final SettingFragment fragment;

    public CloseAccountListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onConfirm() {
        fragment.getViewModel().logout(true);
    }

    @Override
    public void onTipChanged(boolean checked) {
    }
}
