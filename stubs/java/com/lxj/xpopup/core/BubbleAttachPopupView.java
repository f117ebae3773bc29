// Stands in for XPopup's BubbleAttachPopupView (com.lxj.xpopup, not served): an attached popup
// drawn in a bubble (y) that holds the getImplLayoutId() layout.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;

import com.lxj.xpopup.widget.BubbleLayout;

public class BubbleAttachPopupView extends BasePopupView {
    public BubbleLayout y;

    public BubbleAttachPopupView(Context context) {
        super(context);
        y = new BubbleLayout(context);
        addView(y);
    }

    /** Inflates the layout into the bubble, once. */
    @Override
    public void y() {
        if (inflated) {
            return;
        }
        inflated = true;
        if (getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), y, false);
            y.addView(implView);
        }
    }
}
