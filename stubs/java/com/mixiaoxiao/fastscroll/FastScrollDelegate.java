// Stand-in for the fastscroll library's FastScrollDelegate (com.mixiaoxiao.fastscroll, not
// served), written from SubjectListFragment's use: a thumb at the right edge of a list that can
// be dragged to scroll, telling a listener when a drag starts, moves and ends.
package com.mixiaoxiao.fastscroll;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollDelegate {

    /** Told about drags of the thumb. */
    public interface OnFastScrollListener {
        void onFastScrollStart(View view, FastScrollDelegate delegate);

        void onFastScrolled(View view, FastScrollDelegate delegate, int touchDeltaY, int viewScrollDeltaY, float scrollPercent);

        void onFastScrollEnd(View view, FastScrollDelegate delegate);
    }

    private final RecyclerView view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth;
    private final float thumbHeight;
    private OnFastScrollListener listener;
    private boolean dragging;
    private float lastY;

    public FastScrollDelegate(RecyclerView view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        thumbWidth = 8 * density;
        thumbHeight = 48 * density;
        paint.setColor(0x80000000);
    }

    public void setOnFastScrollListener(OnFastScrollListener listener) {
        this.listener = listener;
    }

    public OnFastScrollListener getOnFastScrollListener() {
        return listener;
    }

    /** How far the list is scrolled, from 0 (top) to 1 (bottom). */
    public float getScrollPercent() {
        int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
        return range <= 0 ? 0f : (float) view.computeVerticalScrollOffset() / range;
    }

    private float thumbTop() {
        return (view.getHeight() - thumbHeight) * getScrollPercent();
    }

    /** Draws the thumb when the list can scroll. */
    public void draw(Canvas canvas) {
        if (view.computeVerticalScrollRange() <= view.computeVerticalScrollExtent()) return;
        float top = thumbTop();
        float right = view.getWidth();
        canvas.drawRoundRect(right - thumbWidth, top, right, top + thumbHeight, thumbWidth / 2, thumbWidth / 2, paint);
    }

    /** Handles a touch; true while the thumb is being dragged. */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float top = thumbTop();
                if (event.getX() >= view.getWidth() - 3 * thumbWidth && event.getY() >= top && event.getY() <= top + thumbHeight) {
                    dragging = true;
                    lastY = event.getY();
                    if (listener != null) listener.onFastScrollStart(view, this);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) return false;
                int touchDelta = (int) (event.getY() - lastY);
                lastY = event.getY();
                int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
                float track = Math.max(1f, view.getHeight() - thumbHeight);
                int scrollDelta = (int) (touchDelta / track * range);
                view.scrollBy(0, scrollDelta);
                if (listener != null) listener.onFastScrolled(view, this, touchDelta, scrollDelta, getScrollPercent());
                view.invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!dragging) return false;
                dragging = false;
                if (listener != null) listener.onFastScrollEnd(view, this);
                return true;
            }
            default:
                return dragging;
        }
    }
}
