/*
 * Horizontal strip that places each child at its index times its own measured width, which lines
 * children of one width up end to end, and scrolls them with horizontal drags. Interception starts
 * a drag on any horizontal movement, after which onTouchEvent feeds overScrollBy, whose
 * onOverScrolled callback stores scrollOffset and scrolls the view. Edge glows exist only when
 * over-scroll mode is not NEVER; they are pulled when a drag goes past either end and drawn
 * rotated over the edges. contentLeft and contentRight, set in onLayout, define the scroll range
 * used by touch and draw code.
 */
package cn.dortaza.android.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

/**
 * A ViewGroup that lays out its children side by side and scrolls them horizontally.
 */
@SuppressLint("NewApi")
public class HScrollerLayout extends ViewGroup {

    /**
     * Mirrors the current horizontal scroll; set in onLayout and onOverScrolled.
     */
    public int scrollOffset;
    /**
     * Left of the first child and right of the last, set in onLayout.
     */
    public int contentRight, contentLeft;
    /**
     * x of the last handled touch point, the base for the next move delta.
     */
    public int lastTouchX;
    public int currentTouchX;
    public boolean dragging;

    public VelocityTracker velocityTracker;
    public EdgeEffect leftEdgeEffect, rightEdgeEffect;

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        currentTouchX = (int) ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                int deltaX = lastTouchX - currentTouchX;
                // Any movement of one pixel or more claims the gesture; returning true sends later
                // events to onTouchEvent.
                if (Math.abs(deltaX) > 0) {
                    dragging = true;
                    lastTouchX = currentTouchX;
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(ev);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // One tracker is kept and cleared at each new press.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("NewApi")
    @Override public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchX = (int) ev.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int x = (int) ev.getX();
                int deltaX = lastTouchX - x;
                // The first nonzero move starts dragging.
                if (!dragging && Math.abs(deltaX) > 0) {
                    dragging = true;
                    deltaX += 0;
                }
                if (dragging) {
                    // deltaX is positive when the finger moves left: lastTouchX 500 and x 470 give
                    // 30, scrolling content 30 px right.
                    lastTouchX = x;

                    // Scroll to follow the motion event
                    final int oldX = scrollOffset;
                    final int range = getScrollRange();
                    // Calling overScrollBy will call onOverScrolled, which
                    // calls onScrollChanged if applicable.
                    if (overScrollBy(deltaX, 0, oldX, 0, range, 0, 0, 0, true)) {
                        // Break our velocity if we hit a scroll barrier.
                        velocityTracker.clear();
                    }

                    final int overscrollMode = getOverScrollMode();
                    // Glows react only in ALWAYS mode, or in IF_CONTENT_SCROLLS mode when there is
                    // something to scroll.
                    if (overscrollMode == OVER_SCROLL_ALWAYS ||
                            (overscrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS &&
                                    range > 0)) {
                        // over is where the scroll would land unclamped; below 0 pulls the left
                        // glow by delta over width, e.g. -60 / 600 = -0.1, and past the range
                        // pulls the right one, releasing the opposite glow.
                        final int over = oldX + deltaX;
                        if (over < 0) {
                            leftEdgeEffect.onPull((float) deltaX / getWidth());
                            if (!rightEdgeEffect.isFinished()) {
                                rightEdgeEffect.onRelease();
                            }
                        } else if (over > range) {
                            rightEdgeEffect.onPull((float) deltaX / getWidth());
                            if (!leftEdgeEffect.isFinished()) {
                                leftEdgeEffect.onRelease();
                            }
                        }
                        // Keeps redrawing while either glow is still animating.
                        if (leftEdgeEffect != null && (!leftEdgeEffect.isFinished() ||
                                !rightEdgeEffect.isFinished())) {
                            postInvalidateOnAnimation();
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    velocityTracker.computeCurrentVelocity(1000, 0);
                    int initialVelocity = (int) velocityTracker.getXVelocity();

                    if (getChildCount() > 0) {
                        if (Math.abs(initialVelocity) <= 0) {
                            getScrollRange();
                        } else {
                            getWidth();
                            getScrollRange();
                        }
                    }
                    // Ends the drag, recycles the tracker and releases both glows so they fade
                    // out.
                    dragging = false;
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                    if (leftEdgeEffect != null) {
                        leftEdgeEffect.onRelease();
                        rightEdgeEffect.onRelease();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Every event is consumed so the view keeps receiving the gesture.
        return true;
    }

    /**
     * Content width minus view width: five 300 px children in a 1080 px view give 1500 - 1080 =
     * 420; content narrower than the view gives a negative range.
     */
    private int getScrollRange() {
        return contentRight - contentLeft - getWidth();
    }

    @Override public void computeScroll() {
    }

    @Override public void draw(Canvas canvas) {
        super.draw(canvas);
        // Glows are drawn after the children so they sit on top.
        if (leftEdgeEffect != null) {
            final int scrollX = scrollOffset;
            if (!leftEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                final int height = getHeight();

                // Rotating 270 and translating puts the left glow along the left edge; Math.min(0,
                // scrollX) keeps it there when scrolled below 0.
                canvas.rotate(270);
                canvas.translate(-height, Math.min(0, scrollX));
                leftEdgeEffect.setSize(height, getWidth());
                if (leftEdgeEffect.draw(canvas)) {
                    postInvalidateOnAnimation();
                }
                canvas.restoreToCount(restoreCount);
            }
            if (!rightEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                final int width = getWidth();
                final int height = getHeight();

                canvas.rotate(90);
                // Rotating 90 and translating by the larger of range and scroll plus width moves
                // the right glow to the right edge: range 420 and width 1080 give -1500.
                canvas.translate(0, -(Math.max(getScrollRange(), scrollX) + width));
                rightEdgeEffect.setSize(height, width);
                if (rightEdgeEffect.draw(canvas)) {
                    postInvalidateOnAnimation();
                }
                canvas.restoreToCount(restoreCount);
            }
        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed only when the strip's bounds changed.
        if (changed) {
            int childCount = this.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = this.getChildAt(i);
                int left = i * child.getMeasuredWidth();
                int right = child.getMeasuredWidth() * (i + 1);
                child.layout(left, 0, right, child.getMeasuredHeight());
            }
            // Needs at least one child; getChildAt returns null with none and getLeft would then
            // throw.
            contentLeft = getChildAt(0).getLeft();
            contentRight = getChildAt(getChildCount() - 1).getRight();
            // Content wider than the view starts at scroll 0 (600 px content in 1080 px gives 480,
            // 1500 px gives 0).
            scrollOffset = Math.max(0, getWidth() - (contentRight - contentLeft));
            if (scrollOffset > scrollOffset) {
                scrollOffset = scrollOffset;
            } else if (scrollOffset < 0) {
                scrollOffset = 0;
            }
            scrollTo(scrollOffset, 0);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The strip sizes itself from the specs, then each child is measured against the same
        // specs, so a child may be as wide as the strip.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        // Stored before scrolling so the next overScrollBy starts from the position actually
        // reached.
        scrollOffset = scrollX;
        super.scrollTo(scrollX, scrollY);
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Glows are created once for any mode but NEVER and dropped for NEVER, which is why touch
        // and draw code check leftEdgeEffect for null.
        if (overScrollMode != OVER_SCROLL_NEVER) {
            if (leftEdgeEffect == null) {
                Context context = getContext();
                leftEdgeEffect = new EdgeEffect(context);
                rightEdgeEffect = new EdgeEffect(context);
            }
        } else {
            leftEdgeEffect = rightEdgeEffect = null;
        }
        super.setOverScrollMode(overScrollMode);
    }

    protected HScrollerLayout() {
        super((Context) null);
    }
}
