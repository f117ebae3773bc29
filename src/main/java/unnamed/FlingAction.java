/*
 * Command that replays a stored velocity as a vertical pre-scroll on an AppBarLayout behavior, so
 * the app bar can consume it as if the target view were scrolling.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FlingAction implements ViewCommand {
    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout coordinator;
    public final AppBarLayout appBar;
    public final View target;
    public final int velocity;

    public FlingAction(AppBarLayout.BaseBehavior baseBehavior, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int i) {
        this.behavior = baseBehavior;
        this.coordinator = coordinatorLayout;
        this.appBar = appBarLayout;
        this.target = view;
        this.velocity = i;
    }

    @Override
    public boolean fling(View view, ViewCommand.CommandArguments arguments) {
        // The velocity is passed as the dy of onNestedPreScroll with dx 0 and a fresh consumed
        // array that is then discarded; the view and arguments passed in are ignored, and true is
        // always returned.
        this.behavior.onNestedPreScroll(this.coordinator, this.appBar, this.target, 0, this.velocity, new int[]{0, 0}, 1);
        return true;
    }
}
