// Stands in for XPopup's focus restore (com.lxj.xpopup, not served): gives the popup the focus
// back after its window regains it.
package unnamed;

import com.lxj.xpopup.core.BasePopupView;

public final class PopupFocusHelper {
    public static void restoreFocus(BasePopupView popupView) {
        popupView.setFocusableInTouchMode(true);
        popupView.requestFocus();
    }
}
