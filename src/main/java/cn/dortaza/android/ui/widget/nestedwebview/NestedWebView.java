/*
 * Turns a web view into a nested-scrolling child for vertical drags. A down event records lastY
 * and starts a vertical nested scroll. Each move computes dy = lastY - y and offers it to the
 * parent, then clamps scrollY + dy to the scrollable range and reports the consumed and leftover
 * amounts. During that offer the parent's behavior calls updateScrollState, which sets
 * allowChildScroll and scrollState; these decide whether dy is zeroed and whether the page may
 * scroll itself.
 */
package cn.dortaza.android.ui.widget.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;

import wendu.dsbridge.DWebView;

public class NestedWebView extends DWebView implements NestedScrollingChild {

    /**
     * Pointer y in view coordinates from the last down or move event; the next move measures dy
     * from it.
     */
    public int lastY;
    /**
     * Set on down by the intercept path and cleared by onTouchEvent on up or cancel; a move
     * reports a nested scroll only while this is true.
     */
    public boolean dragging;
    /**
     * Written only by updateScrollState; while it is false, move events are consumed without
     * reaching the web view, so the page does not scroll.
     */
    public boolean allowChildScroll;
    public int scrollState; //0 无动作，1 头部域名栏+Toolbar 移出，2 头部域名栏 重新显示

    public NestedWebView(Context context) {
        super(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) ev.getY();
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                if (Math.abs(y - lastY) > 0) {
                    lastY = y;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) ev.getY();
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                int dy = lastY - y;
                // This call reaches the app bar behavior, which refreshes scrollState through
                // updateScrollState before the check below runs. No consumed array is passed, so
                // the parent's share is unknown, and in state 1 the whole move is treated as taken
                // by the parent.
                if (dispatchNestedPreScroll(0, dy, null, null)) {
                    if (scrollState == 1) {
                        dy = 0;
                    }
                }
                if (dragging) {
                    int scrollY = getScrollY();
                    // The position is clamped into [0, range - extent]. For example, scrollY 100,
                    // dy 30 and a maximum of 120 give 120, so 20 is reported as consumed and 10 as
                    // unconsumed.
                    int yDragPosition = scrollY + dy;
                    int yDragMin = 0;
                    yDragPosition = yDragPosition < yDragMin ? yDragMin : yDragPosition;
                    int yDragMax = yDragMin + computeVerticalScrollRange() - computeVerticalScrollExtent();
                    yDragPosition = yDragPosition > yDragMax ? yDragMax : yDragPosition;
                    lastY = y;
                    dispatchNestedScroll(0, yDragPosition - scrollY, 0, dy - (yDragPosition - scrollY), null);
                }
                break;
        }
        // while moving, the web view only scrolls itself when the header allows it
        if (action == MotionEvent.ACTION_MOVE) {
            if (allowChildScroll) {
                return super.onTouchEvent(ev);
            }
            // Returning true claims the move, so it never reaches the web view's own scrolling.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Picks scrollState from whether the page is at its top and the sign of dy. At the top, with
     * scrolling disallowed or dy <= 0, the state is 1. With scrolling allowed, dy > 0 at the top
     * or dy <= 0 below the top gives 2. Anything else gives 0. For example, scrollY 0 with
     * scrolling allowed gives 2 for dy 5 and 1 for dy -5.
     */
    public void updateScrollState(boolean allowChildScroll, int dy) {
        this.allowChildScroll = allowChildScroll;
        boolean scrollViewToTop = getScrollY() == 0;
        boolean downScroll = dy > 0;
        if (scrollViewToTop && (!allowChildScroll || !downScroll)) {
            scrollState = 1; //移出
        } else if (allowChildScroll && ((downScroll && scrollViewToTop)||(!downScroll && !scrollViewToTop))) {
            scrollState = 2; //移入
        } else {
            scrollState = 0;
        }
    }
}
