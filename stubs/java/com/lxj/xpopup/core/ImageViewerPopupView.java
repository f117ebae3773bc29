// Stands in for XPopup's ImageViewerPopupView (com.lxj.xpopup, not served): a full-screen image
// viewer over a list of images; getRealPosition() is the index of the image shown.
package com.lxj.xpopup.core;

import android.content.Context;

public class ImageViewerPopupView extends BasePopupView {
    public int position;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    public int getRealPosition() {
        return position;
    }
}
