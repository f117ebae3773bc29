/*
 * Extends a custom linear layout manager so that programmatic smooth scrolls bring the target item
 * to the top edge, and so that child rectangle requests scroll nothing. Each
 * smoothScrollToPosition call builds a fresh SnapScroller, which takes its scroll direction from
 * the enclosing manager and snaps to the start.
 */
package cn.dortaza.android.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class SnappingLinearLayoutManager extends ScrollSpeedLinearLayoutManger {

    /**
     * Inner, non-static class, so it can reach the enclosing manager's
     * computeScrollVectorForPosition.
     */
    public final class SnapScroller extends LinearSmoothScroller {

        public SnapScroller(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }


        @Override
        public int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller.SNAP_TO_START, so the target's top edge is aligned with
            // the top of the list.
            return -1;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int
            position) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");

        RecyclerView.SmoothScroller scroller = new SnapScroller(context);
        // target position of the scroller
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
    
    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View view) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(child, "child");
        // Returning false does not suppress RecyclerView's default focus handling.
        return false;
    }



    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean z) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(rect, "rect");
        // The base implementation is never called, so no scroll is made to reveal the rectangle,
        // and false reports that nothing moved.
        return false;
    }
}
