/*
 * Linear layout manager whose smoothScrollToPosition builds a new LinearSmoothScroller for each
 * call. Its speed comes from millisecondsPerInch, so a change made by setSpeed affects only the
 * scrolls started after it.
 */
package cn.dortaza.android.ui.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager whose smooth scrolls run at millisecondsPerInch (25 is the
 * platform's speed; more is slower).
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    public float millisecondsPerInch = 25f;

    public ScrollSpeedLinearLayoutManger() {
        // LinearLayoutManager keeps no context.
        super(null);
    }

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    public void setSpeed(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Gives the time per pixel. At 25 and 400 dpi that is 25 / 400 = 0.0625 ms per
                // pixel, so 1,000 pixels take about 62 ms. Doubling the field doubles the time.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
