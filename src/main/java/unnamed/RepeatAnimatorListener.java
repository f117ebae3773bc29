/*
 * On each repeat of the animation, moves the owner's colour index to the next colour of its spec
 * and flags the state as changed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RepeatAnimatorListener extends AnimatorListenerAdapter {
    public final IndicatorState owner;

    @Override
    public void onAnimationRepeat(final Animator animator) {
        super.onAnimationRepeat(animator);
        // The modulo wraps the index: with 3 colours it goes 0, 1, 2, 0.
        owner.currentIndex =
                (owner.currentIndex + 1) % owner.spec.colors.length;
        owner.hasChanged = true;
    }

    public RepeatAnimatorListener(IndicatorState owner) {
        super();
        this.owner = owner;
    }
}
