/*
 * Drives an app bar's header offset from an animation: each frame passes the animated value to the
 * behavior's setHeaderTopBottomOffset for the given layout and app bar.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class OffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener{

    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout layout;
    public final AppBarLayout appBar;

    public OffsetAnimatorListener(AppBarLayout.BaseBehavior behavior, CoordinatorLayout layout, AppBarLayout appBar){
        this.behavior = behavior;
        this.layout = layout;
        this.appBar = appBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation){
        // The animated value must be an Integer, as ValueAnimator.ofInt produces, or the unboxing
        // cast throws.
        behavior.setHeaderTopBottomOffset(layout, appBar, (int)animation.getAnimatedValue());
    }

}
