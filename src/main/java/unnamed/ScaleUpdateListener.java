/*
 * Applies each animated value as both the X and Y scale of the owner's target view, so the view
 * scales uniformly.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ScaleAnimationController owner;

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails.
        float gamma = (Float) animation.getAnimatedValue();
        owner.targetView.setScaleX(gamma);
        owner.targetView.setScaleY(gamma);
    }

    public ScaleUpdateListener(ScaleAnimationController owner) {
        this.owner = owner;
    }
}
