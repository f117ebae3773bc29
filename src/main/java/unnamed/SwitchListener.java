/*
 * Tip dialog listener that reacts only to tip changes, not to confirmation.
 */
package unnamed;

public final class SwitchListener implements TipDialogFragment.TipListener {

    public final PlayerFragment owner;

    public SwitchListener(PlayerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onTipChanged(boolean isTipChecked) {
        // The checked flag is ignored; the owner's current selection is simply refreshed.
        owner.getPresenter().refresh(owner.getSelection());
    }
}
