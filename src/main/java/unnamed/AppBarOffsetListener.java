/*
 * Forwards each frame of a float animation to the app bar's shapes and listeners. The value goes
 * to q on the held drawable, then to q on the app bar's w when w is also a MaterialShapeDrawable,
 * and then to a on every entry of u together with the held drawable's z.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public class AppBarOffsetListener implements ValueAnimator.AnimatorUpdateListener {
   public final AppBarLayout appBar;
   public final MaterialShapeDrawable helper;

   public AppBarOffsetListener(AppBarLayout appBarLayout, MaterialShapeDrawable drawable) {
      this.appBar = appBarLayout;
      this.helper = drawable;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      // The cast needs the animator to produce Float values, as ValueAnimator.ofFloat does; an int
      // animator would throw ClassCastException here.
      float value = (float) animator.getAnimatedValue();
      this.helper.q(value);
      Drawable foreground = this.appBar.w;
      if (foreground instanceof MaterialShapeDrawable) {
         ((MaterialShapeDrawable) foreground).q(value);
      }

      Iterator iterator = this.appBar.u.iterator();

      while (iterator.hasNext()) {
         ((AppBarLayout.e) iterator.next()).a(value, this.helper.z);
      }

   }
}
