// Stands in for XPopup's PositionPopupView (com.lxj.xpopup, not served): a popup at the top of
// the screen, getPopupWidth() wide.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    public int getPopupGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }
}
