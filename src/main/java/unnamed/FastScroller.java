/*
 * Draws a draggable scroll thumb along the right edge of a host view and turns the view's own
 * vertical scrollbar off. The host reports content length, visible extent and offset.
 * updateThumbPosition turns those into the thumb rectangle and turns thumb drags back into scroll
 * calls. Visibility is a small state machine held in FadeRunnable.fadeState, which scheduleFade,
 * the posted runnable, draw and onTouchEvent all read and write. Nothing appears unless the host
 * calls draw with its canvas and passes touches to onTouchEvent, which claims a gesture only when
 * a down event lands on a visible thumb.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Interpolator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;

import java.util.concurrent.atomic.AtomicInteger;

public class FastScroller {

    /**
     * These are the drawable state sets that setPressedState switches between. The Builder's
     * StateListDrawable keys its two thumb looks to these same arrays.
     */
    public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = new int[0];

    /**
     * Thumb bounds in view coordinates. updateThumbPosition rewrites all four edges each time it
     * runs.
     */
    public final Rect thumbRect;
    public Drawable thumbDrawable;
    /**
     * When true, the thumb length follows the visible fraction of the content; otherwise it is
     * always thumbMinHeight.
     */
    public boolean alwaysVisible;
    public boolean dragging = false;
    /**
     * Y of the last move that actually shifted the thumb. Sub-pixel motion builds up against it
     * until it rounds to a whole pixel.
     */
    public float startY;
    public final View view;
    public final FastScrollHost host;
    public final float density;
    public int thumbMinHeight;
    public final FadeRunnable fadeRunnable;
    public ScrollListener listener;

    public FastScroller(FastScrollHost host, int thumbMinHeight, int thumbWidth, Drawable thumbDrawable,
                        boolean alwaysVisible, Object marker) {
        this.view = host.getFastScrollableView();
        // The view's own scrollbar is turned off, so only this thumb shows.
        view.setVerticalScrollBarEnabled(false);
        Context context = view.getContext();
        density = context.getResources().getDisplayMetrics().density;
        // The minimum thumb length is 32dp rounded to pixels, e.g. 64 px at density 2.0.
        this.thumbMinHeight = (int) (density * 32 + 0.5f);
        // The width comes from the thumbMinHeight argument (20dp from the Builder).
        // updateThumbPosition keeps that width and re-pins the rectangle to the view's right edge.
        thumbRect = new Rect(0, 0, thumbMinHeight, thumbWidth);
        this.thumbDrawable = thumbDrawable;
        this.host = host;
        ViewConfiguration.get(context);
        // The runnable invalidates this same view, and that redraw is what makes draw advance the
        // fade.
        fadeRunnable = new FadeRunnable(this.view);
        this.alwaysVisible = alwaysVisible;
    }

    /**
     * Shows the thumb now and arranges for the fade-out to start after delayMillis. During a drag
     * only the redraw happens; release calls scheduleHide, which schedules the fade again. Always
     * returns false.
     */
    public boolean scheduleFade(long delayMillis) {
        View mScrollBarView = view;
        AtomicInteger nextId = null;
        // Redraw first, so the thumb appears on the next frame.
        ViewCompat.postInvalidateOnAnimation(mScrollBarView);
        if (!dragging) {
            if (fadeRunnable.fadeState == 0) {
                // From hidden, the delay is raised to at least 750 ms, e.g. a request of 200
                // becomes 750. A thumb that is already visible keeps the requested delay.
                delayMillis = Math.max(750, delayMillis);
            }
            long startTime = AnimationUtils.currentAnimationTimeMillis() + delayMillis;
            // The runnable checks the current time against this start time, so a post that fires
            // too early does nothing.
            fadeRunnable.fadeStartTime = startTime;
            fadeRunnable.fadeState = 1;
            // Any earlier post is dropped before the new one is queued, so at most one fade is
            // pending.
            mScrollBarView.removeCallbacks(fadeRunnable);
            mScrollBarView.postDelayed(fadeRunnable, startTime - AnimationUtils.currentAnimationTimeMillis());
        }
        return false;
    }

    /**
     * Paints the thumb with an alpha chosen from the fade state, and keeps invalidating while a
     * fade is running.
     */
    public void draw(Canvas c) {
        boolean needsInvalidate;
        boolean drawn;

        if (dragging) {
            thumbDrawable.setAlpha(255);
            needsInvalidate = false;
        } else {
            FadeRunnable fade = fadeRunnable;
            int state = fade.fadeState;
            if (state == 0) {// no fade, no draw
                return;
            } else if (state == 2) {
                // The holder is allocated on the first fading frame and reused after that.
                if (fade.alphaHolder == null) {
                    fade.alphaHolder = new float[1];
                }
                float[] alphaHolder = fade.alphaHolder;
                // timeToValues reads the current time against the two key frames set in run and
                // writes a value between 255 and 0 into alphaHolder[0].
                Interpolator.Result result = fade.alphaInterpolator.timeToValues(alphaHolder);
                // Past the last key frame the thumb is marked hidden. This frame still draws with
                // the alpha set on the previous frame, and the invalidate lets the next draw
                // return early.
                if (result == Interpolator.Result.FREEZE_END) {
                    fade.fadeState = 0;
                    needsInvalidate = true;
                } else {
                    thumbDrawable.setAlpha(Math.round(alphaHolder[0]));
                    needsInvalidate = true;
                }
            } else {
                // State 1 means shown and waiting: full alpha, and no invalidate is needed.
                thumbDrawable.setAlpha(255);
                needsInvalidate = false;
            }
        }

        // Recomputes the thumb rectangle from the current scroll position. False means there is no
        // range or the content fits, so nothing is drawn.
        drawn = moveThumbBy(0);

        if (drawn) {
            int scrolly = view.getScrollY();
            int scrollx = view.getScrollX();
            // A scrolled view draws on a canvas shifted by its scroll, so the bounds are offset by
            // scrollX and scrollY to keep the thumb fixed on screen.
            thumbDrawable.setBounds(thumbRect.left + scrollx, thumbRect.top + scrolly, thumbRect.right + scrollx,
                    thumbRect.bottom + scrolly);
            thumbDrawable.draw(c);
        }

        if (needsInvalidate) view.invalidate();
    }

    /**
     * The fade starts 1500 ms from now.
     */
    public boolean scheduleHide() {
        return scheduleFade(1500);
    }

    public final boolean scheduleHideLong() {
        // Four times the platform's default scroll delay, e.g. 400 ms when that delay is 100 ms.
        return scheduleFade(fadeRunnable.scrollDefaultDelay * 4);
    }

    /**
     * Returns true, and keeps the parent from intercepting, for as long as a drag is in progress.
     * Otherwise the event is left to the host.
     */
    public final boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        float eventY = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A hidden thumb can't be grabbed, and any leftover drag flag is cleared.
                if (fadeRunnable.fadeState == 0) {
                    dragging = false;
                    return false;
                }
                if (!dragging) {
                    moveThumbBy(0);
                    float x = ev.getX();
                    Rect r = thumbRect;
                    // The hit test includes all four edges and uses view coordinates, without the
                    // scroll offset that draw adds.
                    if (eventY >= r.top && eventY <= r.bottom && x >= r.left && x <= r.right) {
                        dragging = true;
                        startY = eventY;

                        // give the host a chance to deal with the event
                        host.dispatchTouchEvent(ev);

                        // cancel any events that host may have handled
                        MotionEvent ce = MotionEvent.obtain(ev);
                        // A cancel copy follows the down event so the host drops whatever gesture
                        // it started. Only the copy is recycled; the original event is left alone.
                        ce.setAction(MotionEvent.ACTION_CANCEL);
                        host.dispatchTouchEvent(ce);
                        ce.recycle();
                        setPressedState(true);

                        // force=true reports the current scroll ratio to the listener, with zero
                        // delta and zero length, before any movement.
                        updateThumbPosition(0, true);

                        //  while dragging cancel scheduled fades
                        View mScrollBarView = view;
                        mScrollBarView.removeCallbacks(fadeRunnable);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release ends the drag and starts the 1500 ms fade countdown. A release that
                // wasn't part of a drag is ignored.
                if (dragging) {
                    setPressedState(false);
                    dragging = false;
                    //  when finishing dragging, schedule a fade-out
                    scheduleHide();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Movement is rounded to whole pixels. A 0.4 px move leaves startY unchanged,
                    // so a second 0.4 px move totals 0.8, rounds to 1 and shifts the thumb.
                    int delta = Math.round(eventY - startY);
                    if (delta != 0) {
                        moveThumbBy(delta);
                        startY = eventY;
                    }
                }
                break;

            default:
                break;
        }

        if (dragging) {
            // Every event during a drag redraws the view and asks the parent not to intercept, so
            // a scrolling parent can't take over the gesture.
            view.invalidate();
            ViewParent p = view.getParent();
            p.requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    /**
     * Switches the thumb drawable between its pressed and normal looks, and tells the listener
     * that a drag started or ended.
     */
    public final void setPressedState(boolean pressed) {
        thumbDrawable.setState(pressed ? PRESSED_STATE_SET : EMPTY_STATE_SET);
        view.invalidate();

        ScrollListener scrollListener = listener;
        if (scrollListener != null) {
            if (pressed) {
                scrollListener.onScrollStart(view, this);
            } else {
                scrollListener.onScrollEnd(view, this);
            }
        }
    }

    /**
     * Recomputes the thumb and, for a non-zero delta, scrolls the view by that thumb movement,
     * without the forced progress report.
     */
    public final boolean moveThumbBy(int delta) {
        return updateThumbPosition(delta, false);
    }

    /**
     * Lays out the thumb from the host's scroll metrics. For a non-zero delta it also scrolls the
     * view to where the moved thumb would sit. It returns false when there is nothing to scroll;
     * in that case only the horizontal position has been updated. Example: height 1000, range
     * 5000, extent 1000 and offset 1000 give a range of 4000, a ratio of 0.25 and a 200 px thumb
     * with its top at 200. A delta of 80 puts the top at 280 of 800, ratio 0.35, target 1400, so
     * the view scrolls by 400.
     */
    public final boolean updateThumbPosition(int delta, boolean force) {
        int mark = 0;
        int width = thumbRect.width();
        // Pins the thumb to the right edge, keeping the width from the previous layout.
        thumbRect.right = view.getWidth();
        thumbRect.left = thumbRect.right - width;

        int scrollRange = host.getScrollRange();
        if (scrollRange <= 0) {
            return false;
        }

        int currentPos = host.getScrollOffset();
        int viewLen = host.getExtent();
        // range is how far the content can actually scroll; zero or less means all of it fits.
        int range = scrollRange - viewLen;
        if (range <= 0) {
            //no need to scroll
            return false;
        }

        float scrollRatio = currentPos * 1f / range;
        float availRatio = viewLen * 1f / scrollRange;
        int h = view.getHeight();
        if (alwaysVisible) {
            mark = Math.round(h * availRatio);
            // The length is clamped up, so long content still gets a thumb big enough to grab.
            if (mark < thumbMinHeight) {
                mark = thumbMinHeight;
            }
        } else {
            mark = thumbMinHeight;
        }
        // bottom is set before offsetTo, so the move keeps the new length.
        thumbRect.bottom = thumbRect.top + mark;
        int avail = h - mark;
        int thumbTop = Math.round(avail * scrollRatio);
        thumbRect.offsetTo(thumbRect.left, thumbTop);
        if (delta != 0) {
            int pos = thumbTop + delta;
            if (pos > avail) pos = avail;
            if (pos < 0) pos = 0;
            float ratio = pos * 1f / avail;
            // This is a relative amount: the target offset minus the current offset.
            int nextScrollY = Math.round(range * ratio) - currentPos;
            // List views scroll through smoothScrollBy with zero duration; other views scroll
            // directly.
            if (view instanceof AbsListView) {
                AbsListView ab = (AbsListView) view;
                ab.smoothScrollBy(nextScrollY, 0);
            } else {
                view.scrollBy(0, nextScrollY);
            }
            ScrollListener scrollListener = listener;
            // The listener gets the raw thumb delta, the scroll amount in pixels and the target
            // ratio.
            if (scrollListener != null) scrollListener.onScrollProgress(view, this, delta, nextScrollY, ratio);
        } else {
            if (force) {
                ScrollListener scrollListener = listener;
                if (scrollListener != null) scrollListener.onScrollProgress(view, this, 0, 0, scrollRatio);
            }
        }
        return true;
    }

    /**
     * Supplies the scrolled view and its metrics. updateThumbPosition treats getScrollRange as the
     * total content length, getExtent as the visible part and getScrollOffset as the current
     * position.
     */
    public interface FastScrollHost {
        View getFastScrollableView();

        int getExtent();

        int getScrollRange();

        int getScrollOffset();

        /**
         * Receives the down event that grabs the thumb, followed by a cancel copy of it.
         */
        void dispatchTouchEvent(MotionEvent event);
    }

    /**
     * Optional observer of drags. Start and end follow the pressed state; progress follows each
     * thumb movement and the forced report made on grab.
     */
    public interface ScrollListener {
        void onScrollStart(View scrollView, FastScroller scroller);

        void onScrollEnd(View scrollView, FastScroller scroller);

        void onScrollProgress(View scrollView, FastScroller scroller, int delta, int len, float ratio);
    }

    /**
     * Collects thumb size and color and builds a FastScroller that sizes its thumb by the visible
     * fraction of the content.
     */
    public static class Builder {
        public final FastScrollHost host;
        public final float density;
        public int thumbColor;
        public Drawable thumbDrawable;
        public int minThumbHeight;
        public int thumbWidth;

        public Builder(FastScrollHost host) {
            thumbColor = Color.parseColor("#F7DA4B");
            this.host = host;
            density = host.getFastScrollableView().getContext().getResources().getDisplayMetrics().density;
            // 20dp and 32dp rounded to pixels, e.g. 40 and 64 px at density 2.
            minThumbHeight = dpToPx(20);
            thumbWidth = dpToPx(32);
        }

        public FastScroller build() {
            Drawable thumb = thumbDrawable;
            // Without a custom drawable, a two-state rounded bar is built: thumbColor when
            // pressed, translucent gray otherwise.
            if (thumb == null) {
                StateListDrawable sld = new StateListDrawable();
                GradientDrawable d = new GradientDrawable();
                d.setColor(thumbColor);
                float radius = minThumbHeight / 2f;
                int widthMarginPx = dpToPx(4);
                // At density 2 the thumb rect is 40 px wide. 40 - 8 - 12 leaves a 20 px left
                // inset, and with the 8 px right inset the painted bar is 12 px, or 6dp.
                int rightInsets = minThumbHeight - widthMarginPx - dpToPx(6);
                d.setCornerRadius(radius);
                sld.addState(PRESSED_STATE_SET, new InsetDrawable(d, rightInsets, widthMarginPx, widthMarginPx, widthMarginPx));
                GradientDrawable dn = new GradientDrawable();
                dn.setColor(0x80808080);
                dn.setCornerRadius(radius);
                sld.addState(EMPTY_STATE_SET, new InsetDrawable(dn, rightInsets, widthMarginPx, widthMarginPx, widthMarginPx));
                thumb = sld;
                // Stored on the builder, so later builds reuse this drawable.
                thumbDrawable = sld;
            }
            return new FastScroller(host, minThumbHeight, thumbWidth, thumb, true, null);
        }

        public int dpToPx(float dp) {
            // Rounds to the nearest pixel, e.g. 4dp at density 2.625 is 10.5, plus 0.5, giving 11.
            return (int) (dp * density + 0.5f);
        }
    }

    /**
     * Holds the fade state. When its delayed post fires, it starts a fade-out that draw then plays
     * frame by frame.
     */
    public static class FadeRunnable implements Runnable {

        public static final float[] FULL_ALPHA = new float[]{255};
        public static final float[] ZERO_ALPHA = new float[]{0};

        public final Interpolator alphaInterpolator;
        public final int scrollDefaultDelay;
        public final int fadeDuration;
        public View scrollView;
        /**
         * 0 means hidden, 1 shown and waiting to fade, 2 fading. draw, scheduleFade and
         * onTouchEvent all branch on it.
         */
        public int fadeState;
        public long fadeStartTime;
        public float[] alphaHolder;

        public FadeRunnable(View scrollView) {
            // One value per key frame and two key frames: full alpha at the start, zero at the
            // end.
            alphaInterpolator = new Interpolator(1, 2);
            fadeState = 0;
            scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
            fadeDuration = ViewConfiguration.getScrollBarFadeDuration();
            this.scrollView = scrollView;
        }

        @Override
        public void run() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            // A post that fires before the scheduled start does nothing and is not reposted. Each
            // scheduleFade call removes the old post and queues a new one.
            if (now < fadeStartTime) {
                return;
            }
            int nowMs = (int) now;
            Interpolator interpolator = alphaInterpolator;
            interpolator.setKeyFrame(0, nowMs, FULL_ALPHA);
            // The fade runs from 255 now to 0 after the platform's scrollbar fade duration.
            interpolator.setKeyFrame(1, nowMs + fadeDuration, ZERO_ALPHA);
            fadeState = 2;
            // Invalidate so that draw starts reading the interpolator.
            scrollView.invalidate();
        }
    }
}
