/*
 * Sits in a chain of nested scrolling as both child and parent. The legacy overloads without a
 * type argument hand scroll deltas and flings from an inner scrolling view to an outer
 * nested-scroll parent through the dispatchNested* calls. CoordinatorLayout's own behaviors still
 * take part: pre-scroll reaches them only when the outer parent consumed no vertical distance,
 * while scroll and fling reach both. The typed overloads and the child-side methods are declared
 * alongside them.
 */
package cn.dortaza.android.ui.translate;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.NestedScrollingParent2;

public class NestedScrollCoordinatorLayout extends CoordinatorLayout implements NestedScrollingParent2 {

    protected NestedScrollCoordinatorLayout() {
        super(null, null);
    }

    @Override
    public boolean onStartNestedScroll(View view, View view2, int i, int i2) {
        super.onStartNestedScroll(view, view2, i, i2);
        throw null;
    }

    @Override
    public void onStopNestedScroll(@NonNull View view, int i) {
        super.onStopNestedScroll(view, i);
        throw null;
    }

    @Override
    public void onNestedScroll(@NonNull View view, int i, int i2, int i3, int i4, int i5) {
        super.onNestedScroll(view, i, i2, i3, i4, i5);
        throw null;
    }


    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        throw null;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        onStartNestedScroll(child, target, axes, 0);
        throw null;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        onStopNestedScroll(target, 0);
        throw null;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // The outer parent gets the first chance at the delta and writes what it takes into
        // consumed.
        dispatchNestedPreScroll(dx, dy, consumed, null);
        // Only vertical consumption is checked: when the outer parent took none of dy, the
        // children's behaviors receive the whole delta with touch type 0.
        if (consumed[1] == 0) {
            super.onNestedPreScroll(target, dx, dy, consumed, 0);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The local behaviors handle the scroll first, and the same consumed and unconsumed
        // amounts are then reported outward unchanged.
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        boolean fling = super.onNestedFling(target, velocityX, velocityY, consumed);
        // Either side handling the fling counts; the outer dispatch runs even when the local
        // behaviors already took it.
        return dispatchNestedFling(velocityX, velocityY, consumed) || fling;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        boolean prefling = super.onNestedPreFling(target, velocityX, velocityY);
        // The same either-side rule applies before the fling begins.
        return dispatchNestedPreFling(velocityX, velocityY) || prefling;
    }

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
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        throw null;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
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
}
