/*
 * Code that reads owner.animating sees the state set by the latest start or end callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Keeps the scroll animator's animating flag while its animation runs. */
public class ScrollAnimatorListener extends AnimatorListenerAdapter {
    public final ViewAnimatorBase owner;

    public ScrollAnimatorListener(ViewAnimatorBase owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animators call this after a cancel too, so a cancelled run also clears the flag.
        owner.animating = false;
    }
}
