/*
 * A CoordinatorLayout behavior built on HideBottomViewOnScrollBehavior for a BottomAppBar child.
 * The start and scroll callbacks cast the child and defer to the parent class, so its
 * scroll-driven hide and show runs. The pre-scroll and stop callbacks only cast the child and do
 * nothing else.
 */
package cn.dortaza.android.ui.note;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;

import org.jetbrains.annotations.NotNull;

public class ScrollingFavoriteFABBehavior extends HideBottomViewOnScrollBehavior {

    @Override
    public void onNestedPreScroll(@NotNull CoordinatorLayout coordinatorLayout, @NotNull View child, @NotNull View target, int dx, int dy , int[] consumed, int type) {
        // Throws ClassCastException if the behavior is attached to a view that is not a
        // BottomAppBar. super is not called, so the parent's pre-scroll handling is skipped.
        BottomAppBar bab = (BottomAppBar) child;
    }

    @Override
    public void onNestedScroll(@NotNull CoordinatorLayout coordinatorLayout, @NotNull View child, @NotNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @org.jetbrains.annotations.Nullable int[] consumed)
    {
        super.onNestedScroll(coordinatorLayout, (BottomAppBar) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override
    public boolean onStartNestedScroll(@NotNull CoordinatorLayout coordinatorLayout, @NotNull View child, View directTargetChild, @NotNull View target, int axes, int type) {
        // Returns the parent's decision. When this is false, CoordinatorLayout delivers no further
        // nested scroll callbacks to this behavior for that gesture.
        return super.onStartNestedScroll(coordinatorLayout, (BottomAppBar) child, directTargetChild, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NotNull CoordinatorLayout coordinatorLayout, @NotNull View child, @NotNull View target, int type) {
        BottomAppBar bab = (BottomAppBar) child;
    }

    /**
     * The (Context, AttributeSet) signature lets CoordinatorLayout create the behavior from a
     * layout attribute. Neither argument is passed on to the superclass.
     */
    public ScrollingFavoriteFABBehavior(Context context, AttributeSet attrs) {
        super();
    }
}
