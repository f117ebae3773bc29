// Stands in for XPopup's BottomPopupView (com.lxj.xpopup, not served): a popup at the bottom of
// the screen, as wide as the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    public int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
