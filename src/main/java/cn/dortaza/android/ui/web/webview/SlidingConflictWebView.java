/*
 * Settles which of two takes a gesture: this web view, or the bottom sheet driven by
 * AnchorBottomSheetBehavior that holds it. For each dispatched event it finds the nearest
 * LinearLayout ancestor, which must be a direct CoordinatorLayout child using that behavior, or an
 * IllegalArgumentException is thrown. It records the down point, lets the sheet scroll on a move
 * only when the vertical distance exceeds the horizontal one, and on up or cancel gives scrolling
 * back to the sheet and resets its state. Separately, it stops the LinearLayout ancestor from
 * intercepting during a touch and releases it on up, on cancel or when horizontal scrolling hits
 * an edge.
 */
package cn.dortaza.android.ui.web.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.dortaza.android.ui.translate.AnchorBottomSheetBehavior;

/**
 * 滑动冲突的WebView
 * 基于 {@link NestedScrollWebView}
 *
 */
public class SlidingConflictWebView extends NestedScrollWebView {

    /**
     * Raw screen X of the last down, up or cancel event; the value from the last down is the
     * origin for move distances.
     */
    public float downX;
    public float downY;

    public SlidingConflictWebView() {
        super();
    }

    public SlidingConflictWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates keep distances independent of this view's own position and
        // scroll.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        // A LinearLayout ancestor must exist for every event; without one the cast below fails.
        ViewParent viewParent = findLinearLayoutParent();
        ViewGroup.LayoutParams layoutParams = ((View) viewParent).getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (!(behavior instanceof AnchorBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with AnchorBottomSheetBehavior");
        }
        AnchorBottomSheetBehavior bottomSheetBehavior = (AnchorBottomSheetBehavior) behavior;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //初始化
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                //计算下滑的距离
                float dealtX = Math.abs(x - downX);
                // Example: moving 30 px right and 10 px down gives dealtX 30 and dealtY 10, so
                // canScroll becomes false and the page pans while the sheet stays put; equal
                // distances also give false.
                float dealtY = Math.abs(y - downY);

                Log.i(null, "dealtX:=" + dealtX);
                Log.i(null, "dealtY:=" + dealtY);
                //如果x轴上位移 > y轴 说明用户下滑的意图在于使网页向右滑动
                //那么就把事件交给webview处理
                bottomSheetBehavior.canScroll = dealtY > dealtX;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                /*
                 * 触摸事件结束，释放掉CoordinateLayout中bottomSheetLayout的
                 * touch事件的处理权，避免出现中间状态的bottomSheetLayout
                 */
                downX = x;
                downY = y;
                // Setting the behavior's current state again settles the sheet in that state.
                bottomSheetBehavior.canScroll = true;
                bottomSheetBehavior.setState(bottomSheetBehavior.state);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // Once horizontal scrolling hits an edge, the ancestor may intercept again and take the
        // horizontal swipe.
        if (clampedX) {
            ViewParent parent = findLinearLayoutParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    /**
     * The raw action is compared, so pointer-down and pointer-up events of a multi-touch gesture
     * fall to the default branch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = findLinearLayoutParent();
                if (parent != null) {
                    // From the first touch, the ancestor cannot steal the gesture until it ends or
                    // clampedX releases it.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent = findLinearLayoutParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Walks up the parent chain and returns the nearest LinearLayout, or null if there is none.
     */
    public final ViewParent findLinearLayoutParent() {
        for (ViewParent view = getParent(); view != null; view = view.getParent()) {
            if (view instanceof LinearLayout) {
                return view;
            }
        }

        return null;
    }
}
