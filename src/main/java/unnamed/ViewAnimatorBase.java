/*
 * Base class for animating one view. Subclasses supply start, end and cancel. withListener
 * attaches a listener to a ViewPropertyAnimator that sets animating to true when the animation
 * starts and to false when it ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public abstract class ViewAnimatorBase {
    public View view;
    public boolean animating = false;
    public boolean pending = false;
    public AnimationDispatcher dispatcher;
    public int viewType = 0;
    /** The same as dispatcher and viewType, as the scroll animator reads them. */
    public AnimationDispatcher animationType;
    public int duration;

    public ViewAnimatorBase(View view, int viewType, AnimationDispatcher dispatcher) {
        this.view = view;
        this.viewType = viewType;
        this.dispatcher = dispatcher;
        this.animationType = dispatcher;
        // duration starts from the same int that was passed as viewType.
        this.duration = viewType;
    }

    public abstract void startAnimation();

    public abstract void endAnimation();

    public abstract void cancelAnimation();

    /**
     * setListener replaces any listener already set on that animator. The same animator is
     * returned for chaining.
     */
    public ViewPropertyAnimator withListener(ViewPropertyAnimator animator) {
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        return animator;
    }
}
