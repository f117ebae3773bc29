// Stand-in for the fastscroll library's FastScrollRecyclerView (com.mixiaoxiao.fastscroll, not
// served), written from SubjectListFragment's use: a RecyclerView with a draggable scroll thumb
// (FastScrollDelegate).
package com.mixiaoxiao.fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollRecyclerView extends RecyclerView {
    private final FastScrollDelegate fastScrollDelegate;

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fastScrollDelegate = new FastScrollDelegate(this);
    }

    public FastScrollDelegate getFastScrollDelegate() {
        return fastScrollDelegate;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        fastScrollDelegate.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return fastScrollDelegate.onTouchEvent(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return fastScrollDelegate.onTouchEvent(e) || super.onTouchEvent(e);
    }
}
