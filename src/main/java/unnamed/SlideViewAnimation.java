/*
 * Slides a view off or onto one edge while fading it. cancelAnimation prepares the two positions:
 * it stores the current translation as the start, hides the view, and moves it off an edge chosen
 * by the dispatcher's ordinal, storing that as the end. endAnimation animates back to the start at
 * full opacity. startAnimation animates to the end, fully transparent, unless already animating.
 * Both use viewType as the duration.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class SlideViewAnimation extends ViewAnimatorBase {
    public float endX;
    public float endY;
    public float startX;
    public float startY;

    public SlideViewAnimation(View view, int i, AnimationType animationType) {
        super(view, i, animationType);
    }

    @Override
    public void cancelAnimation() {
        this.startX = this.view.getTranslationX();
        this.startY = this.view.getTranslationY();
        this.view.setAlpha(0.0f);
        // Ordinal 5 moves left by the measured width (a 300px wide view goes to -300), 6 moves
        // right, 7 moves up by the measured height and 8 moves down. Any other ordinal leaves the
        // translation alone, so the end equals the start and only alpha changes.
        int ordinal = this.dispatcher.ordinal();
        if (ordinal != 5) {
            if (ordinal != 6) {
                if (ordinal != 7) {
                    if (ordinal == 8) {
                        View view = this.view;
                        view.setTranslationY(view.getMeasuredHeight());
                    }
                } else {
                    View view2 = this.view;
                    view2.setTranslationY(-view2.getMeasuredHeight());
                }
            } else {
                View view3 = this.view;
                view3.setTranslationX(view3.getMeasuredWidth());
            }
        } else {
            View view4 = this.view;
            view4.setTranslationX(-view4.getMeasuredWidth());
        }
        this.endX = this.view.getTranslationX();
        this.endY = this.view.getTranslationY();
    }

    @Override
    public void endAnimation() {
        ViewPropertyAnimator withLayer = this.view.animate().translationX(this.startX).translationY(this.startY).alpha(1.0f).setInterpolator(new DefaultInterpolator()).setDuration(this.viewType).withLayer();
        withLayer.start();
    }

    @Override
    public void startAnimation() {
        if (this.animating) {
            return;
        }
        ViewPropertyAnimator withLayer = this.view.animate().translationX(this.endX).translationY(this.endY).alpha(0.0f).setInterpolator(new DefaultInterpolator()).setDuration(this.viewType).withLayer();
        // withListener is applied only to this outgoing animation, not to the one in endAnimation.
        withListener(withLayer);
        withLayer.start();
    }
}
