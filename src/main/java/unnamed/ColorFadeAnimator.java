/*
 * Fades a view's background between a fixed color and transparent (ARGB 0) with an ArgbEvaluator.
 * startAnimation fades out, endAnimation fades back in, and cancelAnimation clears the background
 * at once. Both animations use the easing interpolator and take their duration from the viewType
 * field.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

public class ColorFadeAnimator extends ViewAnimatorBase{

    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    public int color;

    public ColorFadeAnimator(View view, int duration, int color){
        super(view,duration,null);
        this.color = color;
    }

    @Override
    public void startAnimation(){
        // Only the fade-out is skipped while animating is set; endAnimation has no such check.
        if(animating){
            return;
        }
        ValueAnimator animator = ValueAnimator.ofObject(colorEvaluator, color, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animation){
                view.setBackgroundColor((Integer)animation.getAnimatedValue());
            }
        });
        animator.removeAllListeners();
        // The ScrollAnimatorListener gets this animator's lifecycle events. The color update
        // listener stays attached, because removeAllListeners does not remove update listeners.
        animator.addListener(new ScrollAnimatorListener(this));
        animator.setInterpolator(new EasingInterpolator());
        animator.setDuration(viewType).start();
    }

    @Override
    public void endAnimation(){
        ValueAnimator animator = ValueAnimator.ofObject(colorEvaluator, 0, color);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animation){
                view.setBackgroundColor((Integer)animation.getAnimatedValue());
            }
        });
        animator.setInterpolator(new EasingInterpolator());
        animator.setDuration(viewType).start();
    }

    @Override
    public void cancelAnimation(){
        view.setBackgroundColor(0);
    }

    /**
     * Maps a fraction from 0 to 1 onto transparent-to-color, the same direction endAnimation runs.
     */
    public int evaluateColor(float time){
        return (Integer)colorEvaluator.evaluate(time,0,color);
    }

}
