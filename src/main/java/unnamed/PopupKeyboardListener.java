/*
 * Relays soft-keyboard height changes reported through KeyboardUtils to one popup, whose
 * onKeyboardHeightChange does the adjusting.
 */
package unnamed;

import com.lxj.xpopup.core.BasePopupView;

/** Tells a popup when the keyboard height changes. */
public class PopupKeyboardListener extends PopupInitHandler implements KeyboardUtils.OnSoftInputChangedListener {
    public final BasePopupView popupView;

    public PopupKeyboardListener(BasePopupView popupView) {
        super(popupView);
        // Kept here as well, because the callback needs the popup.
        this.popupView = popupView;
    }

    @Override
    public void onSoftInputChanged(int height) {
        popupView.onKeyboardHeightChange();
    }
}
