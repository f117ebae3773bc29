/*
 * An ExpandableListView that registers itself as its own scroll listener. On each scroll it turns
 * the first visible flat position into group and child indices. When the adapter is a
 * ScrollStateAdapter, it stores the value the adapter returns for those indices in scrollState.
 * The layout, draw, measure and touch overrides only pass through to the superclass.
 */
package cn.dortaza.android.ui.main.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import unnamed.ScrollStateAdapter;

public class HistoryListView extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * Starts at 1. It is overwritten on each scroll callback only while the adapter is a
     * ScrollStateAdapter; otherwise it keeps its last value.
     */
    public int scrollState = 1;

    public HistoryListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Registering itself is what makes onScroll run. Any later setOnScrollListener call with
        // another listener replaces this one and stops scrollState updates.
        this.setOnScrollListener(this);
    }

    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // getExpandableListPosition packs the flat index into a group and child pair. On a group
        // header row, getPackedPositionChild returns -1, so the adapter is asked for child -1 of
        // that group.
        long pos = getExpandableListPosition(firstVisibleItem);
        int groupPos = ExpandableListView.getPackedPositionGroup(pos);
        int childPos = ExpandableListView.getPackedPositionChild(pos);

        if (this.getExpandableListAdapter() != null && this.getExpandableListAdapter() instanceof ScrollStateAdapter) {
            this.scrollState = ((ScrollStateAdapter) this.getExpandableListAdapter()).getScrollState(groupPos, childPos);
            if (this.scrollState != 1) {
                if (this.scrollState == 2) {
                    View firstChild = this.getChildAt(0);
                    if (firstChild.getBottom() < 0) {
                        firstChild.getBottom();
                    }

                    View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
                    View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
                    return;
                } else if (this.scrollState == 3) {
                    View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
                    View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
                    return;
                }

            }
        }
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }


    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        return super.onInterceptTouchEvent(ev);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
