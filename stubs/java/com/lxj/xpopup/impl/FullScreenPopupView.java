// Stands in for XPopup's FullScreenPopupView (com.lxj.xpopup, not served): a popup filling the
// screen.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }
}
