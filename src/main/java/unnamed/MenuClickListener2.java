/*
 * Click handler for a menu popup entry: it dismisses the popup, then tells the popup's main router
 * to navigate to "setting"; the clicked View is not used.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.dortaza.android.ui.popup.MenuPopupView;

public final class MenuClickListener2 implements View.OnClickListener {

    public final MenuPopupView popupView;

    public MenuClickListener2(final MenuPopupView popupView){
        this.popupView = popupView;
    }
    @Override
    public final void onClick(View v) {
        final MenuPopupView popup = popupView;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        popup.dismiss();
        popup.getMainRouter().navigate("setting");
    }
}
