/*
 * A nested-scrolling web view that works on a copy of each single-pointer event, so it can shift
 * the copy's coordinates without touching the original. A down event starts a vertical nested
 * scroll. On a move it first offers dy to the parent and subtracts what the parent consumed, then
 * passes the copy to the web view. It then reports the clamped scroll as consumed and the rest as
 * unconsumed. Multi-pointer events go straight to the web view.
 */
package cn.dortaza.android.ui.widget.qinyu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild;

import wendu.dsbridge.DWebView;

public class NestedWebView extends DWebView implements NestedScrollingChild {

    public int lastY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1) {
            return super.onTouchEvent(ev);
        }
        boolean handled = false;
        MotionEvent copy = MotionEvent.obtain(ev);
        final int action = copy.getActionMasked();
        int y = (int)copy.getY();
        copy.offsetLocation(0, 0);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                handled = super.onTouchEvent(copy);
                lastY = y;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int dy = lastY - y;
                int[] consumed = new int[2];
                int[] offset = new int[2];
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1];
                    // If the parent moved this view by offset[1] pixels in the window, the
                    // finger's y in view coordinates shifted by the same amount. Adjusting lastY
                    // and the copy keeps that shift from counting as a drag, both for the next dy
                    // and for the web view's own tracking.
                    lastY = y - offset[1];
                    copy.offsetLocation(0, -offset[1]);
                }

                final int oldScrollY = getScrollY();
                int newScrollY = oldScrollY + dy;
                final int bottom = computeVerticalScrollRange() - computeVerticalScrollExtent();
                // Clamps to [0, bottom]. For example, scrollY 100, dy 50 and bottom 120 give 120,
                // which is reported below as 20 consumed and 30 unconsumed.
                newScrollY = newScrollY < 0 ? 0 : (newScrollY > bottom ? bottom : newScrollY);

                boolean b = super.onTouchEvent(copy);
                handled = handled || b;
                int dXConsumed = 0;
                int dXUnconsumed = 0;
                int dYConsumed = newScrollY - oldScrollY;
                int dYUnconsumed = dy - dYConsumed;
                boolean b1 = dispatchNestedScroll(dXConsumed, dYConsumed,
                        dXUnconsumed, dYUnconsumed, null);
                // When the parent accepts the nested scroll, lastY is reset to this event's raw y,
                // replacing the offset-adjusted value set above.
                if (b1) {
                    lastY = y;
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                handled = super.onTouchEvent(copy);
                stopNestedScroll();
                break;
            }
        }

        return handled;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return super.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return super.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return super.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return super.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return super.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
