/*
 * Animates a view into and out of place by combining alpha, a scroll offset and scale on the axes
 * of the current animation type. cancelAnimation hides the view, then from the view's queue sets
 * pivots, start offsets and zero scale according to the type's ordinal. endAnimation scrolls from
 * those offsets back to 0 while alpha and scale rise from 0 to 1. startAnimation runs the reverse,
 * scrolling from 0 to the offsets while alpha and scale fall to 0. offsetX and offsetY are the
 * state these calls share.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewScrollAnimator extends ViewAnimatorBase {
   public int offsetX;
   public int offsetY;
   /**
    * Interpolates between an offset and 0; for example, evaluate(0.25, 400, 0) returns 300.
    */
   public IntEvaluator evaluator = new IntEvaluator();

   // Scales the axes that the current animation type scrolls along.
   public static void applyScale(ViewScrollAnimator animator, float scale) {
      // Ordinals outside 13–20 leave the scale untouched.
      switch (animator.animationType.ordinal()) {
         case 13:
         case 17:
            animator.view.setScaleX(scale);
            break;
         case 14:
         case 16:
         case 18:
         case 20:
            animator.view.setScaleX(scale);
            // diagonal types scale both axes
         case 15:
         case 19:
            animator.view.setScaleY(scale);
            break;
         default:
            break;
      }
   }

   public ViewScrollAnimator(View view, int viewType, AnimationDispatcher dispatcher) {
      super(view, viewType, dispatcher);
   }

   @Override
   public void cancelAnimation() {
      // Alpha drops to 0 immediately, before the queued block below sets offsets and scale.
      this.view.setAlpha(0.0F);
      // The block runs later from the view's queue and reads the measured sizes at that time.
      this.view.post(new Runnable() {
         @Override
         public void run() {
            switch (animationType.ordinal()) {
               // Type 13 pivots at the left middle, sets offsetX to the full width with offsetY 0,
               // and scales only X to 0; it returns early, so Y scale is left unchanged.
               case 13:
                  view.setPivotX(0.0F);
                  view.setPivotY(view.getMeasuredHeight() / 2);
                  offsetX = view.getMeasuredWidth();
                  offsetY = 0;
                  view.setScaleX(0.0F);
                  view.scrollTo(offsetX, offsetY);
                  return;
               case 14:
                  view.setPivotX(0.0F);
                  view.setPivotY(0.0F);
                  offsetX = view.getMeasuredWidth();
                  offsetY = view.getMeasuredHeight();
                  view.setScaleX(0.0F);
                  break;
               // Types 15 and 19 move only along Y and leave scale X alone; they reach the shared
               // setScaleY(0) below.
               case 15:
                  view.setPivotX(view.getMeasuredWidth() / 2);
                  view.setPivotY(0.0F);
                  offsetY = view.getMeasuredHeight();
                  break;
               case 16:
                  view.setPivotX(view.getMeasuredWidth());
                  view.setPivotY(0.0F);
                  offsetX = -view.getMeasuredWidth();
                  offsetY = view.getMeasuredHeight();
                  view.setScaleX(0.0F);
                  break;
               // Type 17 mirrors type 13 from the right edge with a negative offsetX, and also
               // returns before Y is scaled.
               case 17:
                  view.setPivotX(view.getMeasuredWidth());
                  view.setPivotY(view.getMeasuredHeight() / 2);
                  offsetX = -view.getMeasuredWidth();
                  view.setScaleX(0.0F);
                  view.scrollTo(offsetX, offsetY);
                  return;
               case 18:
                  view.setPivotX(view.getMeasuredWidth());
                  view.setPivotY(view.getMeasuredHeight());
                  offsetX = -view.getMeasuredWidth();
                  offsetY = -view.getMeasuredHeight();
                  view.setScaleX(0.0F);
                  break;
               case 19:
                  view.setPivotX(view.getMeasuredWidth() / 2);
                  view.setPivotY(view.getMeasuredHeight());
                  offsetY = -view.getMeasuredHeight();
                  break;
               case 20:
                  view.setPivotX(0.0F);
                  view.setPivotY(view.getMeasuredHeight());
                  offsetX = view.getMeasuredWidth();
                  offsetY = -view.getMeasuredHeight();
                  view.setScaleX(0.0F);
                  break;
               // Other ordinals keep the existing offsets and pivots and change no scale.
               default:
                  view.scrollTo(offsetX, offsetY);
                  return;
            }
            // Reached only by break, that is, by types 14, 15, 16, 18, 19 and 20.
            view.setScaleY(0.0F);
            view.scrollTo(offsetX, offsetY);
         }
      });
   }

   @Override
   public void endAnimation() {
      this.view.post(new Runnable() {
         @Override
         public void run() {
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
               @Override
               public void onAnimationUpdate(ValueAnimator it) {
                  // The fraction serves as alpha and scale at once, so at 0.5 the view is half
                  // opaque, half scaled and halfway from its offset back to 0.
                  float alpha = it.getAnimatedFraction();
                  view.setAlpha(alpha);
                  view.scrollTo(evaluator.evaluate(alpha, offsetX, 0), evaluator.evaluate(alpha, offsetY, 0));
                  ViewScrollAnimator.applyScale(ViewScrollAnimator.this, alpha);
               }
            });
            animator.setDuration(duration).setInterpolator(new ScrollInterpolator());
            animator.start();
         }
      });
   }

   @Override
   public void startAnimation() {
      // A call while the animating flag is set returns without starting a second animator.
      if (this.animating) {
         return;
      }
      ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
      animator.removeAllListeners();
      animator.addListener(new ScrollAnimatorListener(this));
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override
         public void onAnimationUpdate(ValueAnimator it) {
            float fraction = it.getAnimatedFraction();
            float alpha = 1.0F - fraction;
            view.setAlpha(alpha);
            // Scroll moves from 0 toward the offsets as the fraction grows: fraction 0.25 with
            // offsetX 400 scrolls X to 100, while alpha and scale are 0.75.
            view.scrollTo(evaluator.evaluate(fraction, 0, offsetX), evaluator.evaluate(fraction, 0, offsetY));
            ViewScrollAnimator.applyScale(ViewScrollAnimator.this, alpha);
         }
      });
      animator.setDuration(this.duration).setInterpolator(new ScrollInterpolator());
      animator.start();
   }
}
