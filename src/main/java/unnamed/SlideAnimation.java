/*
 * Slides a view off toward one edge and back. The edge is chosen by the inherited dispatcher's
 * ordinal: 9 moves the right edge to 0, 10 moves the left edge to the parent's width, 11 moves the
 * bottom to 0, and 12 moves the top to the parent's height. Other ordinals do nothing.
 * cancelAnimation saves the current translation and jumps the view offscreen, startAnimation
 * animates it offscreen, and endAnimation animates it back to the saved origin.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class SlideAnimation extends ViewAnimatorBase {
   public float offscreenX;
   public float offscreenY;
   public float originX;
   public float originY;

   @Override
   public void cancelAnimation() {
      // Skipped while pending is set. The saved translation becomes the target that endAnimation
      // returns to.
      if (!this.pending) {
         this.originX = this.view.getTranslationX();
         this.originY = this.view.getTranslationY();
         switch (this.dispatcher.ordinal()) {
            case 9:
               // Adds to the existing translation. For example, a view whose right edge is at 300
               // with translation 0 ends at translationX -300.
               this.view.setTranslationX(this.view.getTranslationX() + (float) (-this.view.getRight()));
               break;
            case 10:
               View parentX = (View) this.view.getParent();
               this.view.setTranslationX(this.view.getTranslationX() + (float) (parentX.getMeasuredWidth() - this.view.getLeft()));
               break;
            case 11:
               this.view.setTranslationY(this.view.getTranslationY() + (float) (-this.view.getBottom()));
               break;
            case 12:
               View parentY = (View) this.view.getParent();
               this.view.setTranslationY(this.view.getTranslationY() + (float) (parentY.getMeasuredHeight() - this.view.getTop()));
               break;
            default:
         }

         // Records where the jump left the view.
         this.offscreenX = this.view.getTranslationX();
         this.offscreenY = this.view.getTranslationY();
      }
   }

   public SlideAnimation(View view, int duration, AnimationType animationType) {
      super(view, duration, animationType);
   }

   @Override
   public void startAnimation() {
      if (!this.animating) {
         ViewPropertyAnimator animator = null;
         switch (this.dispatcher.ordinal()) {
            case 9:
               // Unlike cancelAnimation, these targets are absolute and ignore any current
               // translation. For example, a view whose left edge is at 100 in a parent 1080 wide
               // gets a target of 980 in case 10.
               this.offscreenX = (float) (-this.view.getRight());
               animator = this.view.animate().translationX(this.offscreenX);
               break;
            case 10:
               View parentX = (View) this.view.getParent();
               this.offscreenX = (float) (parentX.getMeasuredWidth() - this.view.getLeft());
               animator = this.view.animate().translationX(this.offscreenX);
               break;
            case 11:
               this.offscreenY = (float) (-this.view.getBottom());
               animator = this.view.animate().translationY(this.offscreenY);
               break;
            case 12:
               View parentY = (View) this.view.getParent();
               this.offscreenY = (float) (parentY.getMeasuredHeight() - this.view.getTop());
               animator = this.view.animate().translationY(this.offscreenY);
               break;
            default:
         }

         if (animator != null) {
            // Runs for 0.8 × viewType ms, so 300 gives 240. endAnimation uses the full viewType.
            ViewPropertyAnimator configured = animator.setInterpolator(new AnimInterpolator()).setDuration((long) (this.viewType * 0.8)).withLayer();
            this.withListener(configured);
            configured.start();
         }
      }
   }

   @Override
   public void endAnimation() {
      ViewPropertyAnimator animator = null;
      switch (this.dispatcher.ordinal()) {
         case 9:
         case 10:
            // Returns to the origin saved by cancelAnimation; if that never ran, the origin is 0.
            animator = this.view.animate().translationX(this.originX);
            break;
         case 11:
         case 12:
            animator = this.view.animate().translationY(this.originY);
         default:
      }

      if (animator != null) {
         animator.setInterpolator(new AnimInterpolator()).setDuration((long) this.viewType).withLayer().start();
      }

      // Logs the current Y translation next to the Y origin it is animating toward.
      String tag = "part";
      StringBuilder message = StringBuilderFactory.builderOf("start: ");
      message.append(this.view.getTranslationY());
      message.append("  endy: ");
      message.append(this.originY);
      Log.e(tag, message.toString());
   }
}
