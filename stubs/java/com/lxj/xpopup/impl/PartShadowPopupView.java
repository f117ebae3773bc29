// Stands in for XPopup's PartShadowPopupView (com.lxj.xpopup, not served): a popup that shades
// only part of the screen; here a plain attached popup.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }
}
