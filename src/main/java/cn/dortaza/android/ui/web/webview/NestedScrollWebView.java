/*
 * A web view, built on ObservableWebView, that adds ScrollView-style touch, mouse-wheel and
 * accessibility scrolling, plus the NestedScrollingChild and parent callbacks.
 * onInterceptTouchEvent tracks the active pointer and lastMotionY and sets isBeingDragged on
 * vertical movement. onTouchEvent feeds copies of events to a VelocityTracker and on ACTION_UP
 * turns the Y velocity into a fling through flingAndDispatch. The drag state, pointer id, last Y
 * and tracker are shared by these methods; the tracker is obtained lazily and recycled on up,
 * cancel or a disallow-intercept request. getScrollRange is the common bound for wheel scrolling,
 * fling checks and accessibility actions. Parent-side nested-scroll callbacks are forwarded to the
 * child-side dispatch methods, so a nested scroll is passed on up the view chain.
 */
package cn.dortaza.android.ui.web.webview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import unnamed.AccessibilityDelegateBase;
import unnamed.AccessibilityEventHelper;
import unnamed.AccessibilityNodeInfoWrapper;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;

public class NestedScrollWebView extends ObservableWebView implements NestedScrollingChild {

    /**
     * Once true, each later ACTION_MOVE is intercepted at once and mouse-wheel events are ignored;
     * up and cancel clear it.
     */
    public boolean isBeingDragged;

    /**
     * ID of the active pointer. This is used to retain consistency during drags
     * or flings if multiple pointers are used.
     */
    public int activePointerId;

    /**
     * Cached pixels per wheel step; 0 means it has not been resolved yet.
     */
    public float verticalScrollFactor;

    /**
     * One delegate with no per-view state serves every instance; only the (Context, AttributeSet)
     * constructor installs it.
     */
    private static final ScrollAccessibilityDelegate ACCESSIBILITY_DELEGATE = new ScrollAccessibilityDelegate();

    public NestedScrollWebView() {
        super();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setAccessibilityDelegate(this, ACCESSIBILITY_DELEGATE);
    }


    /**
     * Presents the view to accessibility services as a ScrollView, with its scroll position and
     * getScrollRange as the vertical limit, and carries out page-forward and page-back actions.
     */
    public static class ScrollAccessibilityDelegate extends AccessibilityDelegateBase {

        @Override
        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
            // The base delegate runs first, so the class name and scroll values set below take
            // precedence over its values.
            delegate.onInitializeAccessibilityEvent(host, event);

            NestedScrollWebView scrollView = (NestedScrollWebView) host;
            event.setClassName(ScrollView.class.getName());
            event.setScrollable(scrollView.getScrollRange() > 0);
            event.setScrollX(scrollView.getScrollX());
            event.setScrollY(scrollView.getScrollY());
            AccessibilityEventHelper.setMaxScrollX(event, scrollView.getScrollX());
            AccessibilityEventHelper.setMaxScrollY(event, scrollView.getScrollRange());
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoWrapper info) {
            delegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);

            NestedScrollWebView scrollView = (NestedScrollWebView) host;
            info.nodeInfo.setClassName(ScrollView.class.getName());
            // A disabled or unscrollable view offers no scroll actions. Example with range 500:
            // scrollY 0 offers only forward, 500 offers only backward and 250 offers both.
            if (scrollView.isEnabled()) {
                final int scrollRange = scrollView.getScrollRange();
                if (scrollRange > 0) {
                    info.nodeInfo.setScrollable(true);
                    if (scrollView.getScrollY() > 0) {
                        info.nodeInfo.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
                    }
                    if (scrollView.getScrollY() < scrollRange) {
                        info.nodeInfo.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                    }
                }
            }
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            // The base delegate gets the first chance at the action.
            if (super.performAccessibilityAction(host, action, args)) {
                return true;
            }
            final NestedScrollWebView scrollView = (NestedScrollWebView) host;
            if (!scrollView.isEnabled()) {
                return false;
            }
            switch (action) {
                case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
                    // A page is the padded viewport height. Example: height 800 with no padding,
                    // scrollY 300 and range 600 gives min(1100, 600) = 600; at scrollY 600 the
                    // target equals the position and false reports that nothing moved.
                    final int viewportHeight = scrollView.getHeight() - scrollView.getPaddingBottom()
                            - scrollView.getPaddingTop();
                    final int targetScrollY = Math.min(scrollView.getScrollY() + viewportHeight,
                            scrollView.getScrollRange());
                    if (targetScrollY != scrollView.getScrollY()) {
                        scrollView.animateScrollTo(0, targetScrollY);
                        return true;
                    }
                } return false;
                case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
                    final int viewportHeight = scrollView.getHeight() - scrollView.getPaddingBottom()
                            - scrollView.getPaddingTop();
                    // Paging back is clamped at the top, for example scrollY 300 with a viewport
                    // of 800 gives 0.
                    final int targetScrollY = Math.max(scrollView.getScrollY() - viewportHeight, 0);
                    if (targetScrollY != scrollView.getScrollY()) {
                        scrollView.animateScrollTo(0, targetScrollY);
                        return true;
                    }
                } return false;
            }
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // The raw action is compared, so only a plain single-pointer move takes this shortcut
        // while a drag is already under way.
        if ((action == MotionEvent.ACTION_MOVE) && (isBeingDragged)) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                /*
                 * Locally do absolute value. lastMotionY is set to the y value
                 * of the down event.
                 */
                final int activePointerId = this.activePointerId;
                // INVALID_POINTER means no ACTION_DOWN has been seen since the last up or cancel.
                if (activePointerId == INVALID_POINTER) {
                    // If we don't have a valid id, the touch down wasn't on
                    // content.
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    Log.e("NestedWebView", "Invalid pointerId=" + activePointerId
                            + " in onInterceptTouchEvent");
                    break;
                }

                final int y = (int) ev.getY(pointerIndex);
                // Any nonzero vertical movement starts a drag, with no touch slop, but only while
                // getNestedScrollAxes reports no vertical nested scroll; the parent is then told
                // not to intercept the rest of the gesture.
                if (Math.abs(y - lastMotionY) > 0 && (getNestedScrollAxes() & SCROLL_AXIS_VERTICAL) == 0) {
                    isBeingDragged = true;
                    lastMotionY = y;
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(ev);
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                final int y = (int) ev.getY();
                lastMotionY = y;
                // The first pointer becomes the active one, and the tracker is reset so that
                // earlier gestures do not affect the velocity.
                activePointerId = ev.getPointerId(0);

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);
                throw null;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel end the drag, forget the pointer and release the tracker.
                isBeingDragged = false;
                activePointerId = INVALID_POINTER;
                recycleVelocityTracker();
                getScrollX();
                getScrollY();
                getScrollRange();
                throw null;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            default:
                break;
        }

        /*
         * The only time we want to intercept motion events is if we are in the
         * drag mode.
         */
        return isBeingDragged;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        boolean handled = false;

        // The tracker gets a copy of the event, so changes made to ev below, such as turning UP
        // into CANCEL, do not reach it; the copy is recycled at the end.
        final MotionEvent vtev = MotionEvent.obtain(ev);

        final int actionMasked = ev.getActionMasked();

        vtev.offsetLocation(0, 0);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                super.onTouchEvent(ev);
                throw null;
            }
            // A newly pressed pointer takes over, and its Y becomes the baseline for the next
            // move.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int pointerIndex = ev.getActionIndex();
                lastMotionY = (int) ev.getY(pointerIndex);
                activePointerId = ev.getPointerId(pointerIndex);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                // After any handoff, the baseline is read again from whichever pointer is now
                // active.
                lastMotionY = (int) ev.getY(ev.findPointerIndex(activePointerId));
                break;

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    Log.e("NestedWebView", "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    break;
                }

                ev.getY(activePointerIndex);
                throw null;
            }

            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged && getChildCount() > 0) {
                    getScrollX();
                    getScrollY();
                    getScrollRange();
                    throw null;
                }
                // Cancel without a drag resets all drag state, stops the nested scroll and reports
                // the event as handled.
                activePointerId = INVALID_POINTER;
                isBeingDragged = false;
                recycleVelocityTracker();
                stopNestedScroll();
                handled = true;
                break;

            case MotionEvent.ACTION_UP: {
                // A drag is not a click, so the page gets a cancel in place of the up.
                if (isBeingDragged) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                handled = super.onTouchEvent(ev);
                final VelocityTracker velocityTracker = this.velocityTracker;
                // Units of 1000 give pixels per second, capped at the system's maximum fling
                // velocity.
                velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                int initialVelocity = (int) velocityTracker.getYVelocity(activePointerId);

                if (Math.abs(initialVelocity) <= 0) {
                    getScrollX();
                    getScrollY();
                    getScrollRange();
                    throw null;
                }
                // The sign is flipped: a finger moving down at 2000 px/s becomes
                // flingAndDispatch(-2000), which scrolls toward the top.
                flingAndDispatch(-initialVelocity);

                activePointerId = INVALID_POINTER;
                isBeingDragged = false;
                recycleVelocityTracker();
                stopNestedScroll();
                break;
            }
            default:
                break;
        }

        // The UP and CANCEL paths may already have recycled the tracker, so it is checked for
        // null; the copy is recycled either way.
        if (velocityTracker != null) {
            velocityTracker.addMovement(vtev);
        }
        vtev.recycle();
        return handled;
    }

    /**
     * Handles mouse-wheel scrolling from pointer sources and returns true only if the position
     * changed. Example: vscroll 1.0 with a factor of 96 gives a delta of 96, so scrollY 100
     * becomes 0 after clamping to the range 0 to getScrollRange.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (isBeingDragged) {
            return false;
        }

        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_SCROLL:
                    final float vscroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                    if (vscroll != 0) {
                        // A positive vscroll (wheel up) lowers scrollY, which moves toward the top
                        // of the page.
                        final int delta = (int) (vscroll * getVerticalScrollFactorCompat());
                        final int range = getScrollRange();
                        int oldScrollY = getScrollY();
                        int newScrollY = oldScrollY - delta;
                        if (newScrollY < 0) {
                            newScrollY = 0;
                        } else if (newScrollY > range) {
                            newScrollY = range;
                        }
                        if (newScrollY != oldScrollY) {
                            super.scrollTo(getScrollX(), newScrollY);
                            return true;
                        }
                    }
            }
        }
        return false;
    }

    private static final int INVALID_POINTER = -1;

    /**
     * Position of the last motion event.
     */
    public int lastMotionY;

    /**
     * Tracks the velocity of touch events for flings.
     */
    public VelocityTracker velocityTracker;


    public int getScrollRange() {
        // Total content height minus visible height, never negative. Example: range 3000 and
        // extent 800 give 2200, and content shorter than the view gives 0.
        return Math.max(0, computeVerticalScrollRange() - computeVerticalScrollExtent());
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                               boolean clampedY) {
        // The clamp flags are ignored here and the position is applied directly; subclasses read
        // clampedX after calling this.
        super.scrollTo(scrollX, scrollY);
    }


    /**
     * Fling the scroll view
     *
     * @param velocityY The initial velocity in the Y direction. Positive numbers mean that the
     *                  finger/cursor is moving down the screen, which means we want to scroll towards the top.
     */
    public final void flingAndDispatch(int velocityY) {
        // canFling is false only when the view sits at an edge and the velocity points past it.
        // Example: at scrollY 0, a velocity of -500 gives false, while 800 gives true when the
        // range is above 0.
        final int scrollY = getScrollY();
        final boolean canFling = (scrollY > 0 || velocityY > 0)
                && (scrollY < getScrollRange() || velocityY < 0);
        // The nested parent may take the whole fling first; only when it declines does this view
        // report the fling and whether it could move.
        if (!dispatchNestedPreFling(0, velocityY)) {
            dispatchNestedFling(0, velocityY, canFling);
            throw null;
        }
    }


    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls from descendants are accepted.
        return ((SCROLL_AXIS_VERTICAL & nestedScrollAxes) != 0);
    }

    /**
     * When the active pointer lifts, the pointer at index 1 takes over if index 0 lifted, and
     * index 0 otherwise. The tracker is cleared so velocities of different fingers are not mixed.
     */
    public final void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    public final void recycleVelocityTracker() {
        // The field is set to null, so a second call does nothing.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A child that takes over the gesture ends this view's velocity tracking.
        if (disallowIntercept) {
            recycleVelocityTracker();
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * Resolves the theme's listPreferredItemHeight as a pixel size once and caches it; a theme
     * without it throws IllegalStateException. Example: 48dp at density 2 gives 96 px per wheel
     * step.
     */
    private float getVerticalScrollFactorCompat() {
        if (verticalScrollFactor == 0) {
            TypedValue outValue = new TypedValue();
            Context context = getContext();
            if (!context.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight,
                    outValue, true)) {
                throw new IllegalStateException(
                        "Expected theme to define listPreferredItemHeight.");
            }
            verticalScrollFactor = outValue.getDimension(context.getResources().getDisplayMetrics());
        }
        return verticalScrollFactor;
    }

    // NestedScrollingChild

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        throw null;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        throw null;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        throw null;
    }

    @Override
    public void stopNestedScroll() {
        throw null;
    }

    @Override
    public boolean hasNestedScrollingParent() {
        throw null;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        throw null;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        throw null;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        throw null;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        throw null;
    }

    @Override
    public int getNestedScrollAxes() {
        throw null;
    }

    @Override
    public void onNestedScroll(final View target, final int dxConsumed, final int dyConsumed,
                               final int dxUnconsumed, final int dyUnconsumed) {
        // Takes whatever scroll the nested child left over and passes the rest up. Example:
        // dyUnconsumed 100 with only 60 px of room gives dispatchNestedScroll(0, 60, 0, 40).
        int oldScrollY = getScrollY();
        scrollBy(0, dyUnconsumed);
        int myConsumedY = getScrollY() - oldScrollY;
        dispatchNestedScroll(0, myConsumedY, 0, dyUnconsumed - myConsumedY, null);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // The pre-fling is passed upward unchanged, so an ancestor can claim it first.
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY,
                                 boolean consumed) {
        // A fling the child did not use is run here and reported as consumed.
        if (!consumed) {
            flingAndDispatch((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // The parent's consumption is written into the child's consumed array as it passes
        // through.
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target,
                                       int nestedScrollAxes) {
        // Accepting a child's nested scroll starts a vertical nested scroll of this view with its
        // own parent.
        startNestedScroll(SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onStopNestedScroll(View target) {
        stopNestedScroll();
    }

    @Override
    public void computeScroll() {
        throw null;
    }

    /**
     * The accessibility page actions call this with x set to 0 and the target Y.
     */
    public final void animateScrollTo(int x, int y) {
        getScrollX();
        int dy = y - getScrollY();

        if (AnimationUtils.currentAnimationTimeMillis() - 0 <= 250) {
            throw null;
        }
        int viewportHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        int maxY = Math.max(0, getHeight() - viewportHeight);
        Math.max(0, Math.min(getScrollY() + dy, maxY));
        getScrollX();
        throw null;
    }

}
