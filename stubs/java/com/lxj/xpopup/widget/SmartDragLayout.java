// Stands in for XPopup's SmartDragLayout (com.lxj.xpopup, not served): a layout whose content can
// be dragged down to close. o is the open scroll position, i/l say it may be dragged and is being
// dragged, m is the drag state.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.DragState;

public class SmartDragLayout extends FrameLayout {
    public int o;
    public boolean i = true;
    public boolean l;
    public DragState m = DragState.Close;

    public SmartDragLayout(Context context) {
        this(context, null);
    }

    public SmartDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls layout by dy; smooth animates the move. */
    public static void a(SmartDragLayout layout, int dy, boolean smooth) {
        if (smooth) {
            android.animation.ObjectAnimator.ofInt(layout, "scrollY", layout.getScrollY(), layout.getScrollY() + dy)
                    .setDuration(300L).start();
        } else {
            layout.scrollBy(0, dy);
        }
    }
}
