/*
 * Lays out every adapter item in one vertical stack from the top, not only the ones that fit, and
 * records their summed height. After the base layout runs, all attached views are scrapped and
 * then fetched again in position order. Each item is placed directly under the previous one.
 */
package cn.dortaza.android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class WarpContentLayoutManager extends LinearLayoutManager {

    public int totalHeight;

    public WarpContentLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onLayoutChildren(recycler, state);
        // Scraps the views the base layout attached, so the loop adds each position exactly once
        // and in order.
        this.detachAndScrapAttachedViews(recycler);
        this.totalHeight = 0;
        int i = 0;

        // Stacks every item below the previous one
        for(int count = this.getItemCount(); i < count; ++i) {
            View view = recycler.getViewForPosition(i);
            Intrinsics.checkNotNullExpressionValue(view, "recycler.getViewForPosition(i)");
            this.addView(view);
            this.measureChildWithMargins(view, 0, 0);
            int width = this.getDecoratedMeasuredWidth(view);
            int height = this.getDecoratedMeasuredHeight(view);
            Rect decorInsets = new Rect();
            this.calculateItemDecorationsForChild(view, decorInsets);
            int top = this.totalHeight;
            Rect insets = decorInsets;
            // Decorated sizes include the insets, so subtracting them places the view inside its
            // decorations. For example, heights 50 and 80 give tops 0 and 50 and a totalHeight of
            // 130.
            view.layout(0 + insets.left, top + insets.top, width - insets.right, top + height - insets.bottom);
            this.totalHeight += height;
        }

    }
}
