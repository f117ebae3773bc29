// Stands in for XPopup's AttachPopupView (com.lxj.xpopup, not served): a popup shown next to a
// view; this stand-in centres it.
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
