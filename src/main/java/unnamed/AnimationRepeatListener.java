/*
 * Advances an AnimatedIndicator to its next color each time its animator repeats, and flags the
 * indicator for redraw.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationRepeatListener extends AnimatorListenerAdapter {
    public final AnimatedIndicator owner;

    public AnimationRepeatListener(AnimatedIndicator animatedIndicator) {
        this.owner = animatedIndicator;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        AnimatedIndicator indicator = this.owner;
        // The modulo wraps the index, so with three colors it cycles 0, 1, 2, 0.
        indicator.currentIndex = (indicator.currentIndex + 1) % indicator.settings.colors.length;
        indicator.needsRedraw = true;
    }
}
