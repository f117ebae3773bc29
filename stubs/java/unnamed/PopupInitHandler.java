// Stands in for XPopup's popup init callback (com.lxj.xpopup, not served): keeps the popup.
package unnamed;

import com.lxj.xpopup.core.BasePopupView;

public class PopupInitHandler {
    public final BasePopupView popup;

    public PopupInitHandler(BasePopupView popup) {
        this.popup = popup;
    }
}
