/*
 * Dismisses the given menu popup when its view is tapped.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.ui.popup.MenuPopupView;

/** Close button of the menu popup. */
public final class MenuCloseClickListener implements View.OnClickListener {
    public final MenuPopupView popupView;

    public MenuCloseClickListener(MenuPopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public void onClick(View v) {
        popupView.dismiss();
    }
}
