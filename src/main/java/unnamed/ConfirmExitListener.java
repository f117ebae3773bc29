/*
 * Tip-dialog listener for the settings page: confirming runs the view model's logout with false,
 * and onTipChanged does nothing.
 */
package unnamed;

/** Settings: confirming "确认退出?" signs the user out. */
public final class ConfirmExitListener implements TipDialogFragment.TipListener {
    public final SettingFragment fragment;

    public ConfirmExitListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onConfirm() {
        fragment.getViewModel().logout(false);
    }

    @Override
    public void onTipChanged(boolean checked) {
    }
}
