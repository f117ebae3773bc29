// Stands in for XPopup's move-above-keyboard runnable (com.lxj.xpopup, not served): lifts the
// popup's content by the keyboard height.
package unnamed;

import com.lxj.xpopup.core.BasePopupView;

public final class MoveUpRunnable implements Runnable {
    public final BasePopupView popupView;

    public MoveUpRunnable(BasePopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public void run() {
        popupView.getPopupContentView().animate().translationY(-PopupUtils.keyboardHeight).setDuration(100L).start();
    }
}
