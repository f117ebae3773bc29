/*
 * On each animation frame, reads the Integer animated value, applies it as the translationY of the
 * bar's view c, and records it in last; a non-Integer value throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	public final BaseTransientBottomBar snackbar;
	public int last;

	public SnackbarAnimationListener(BaseTransientBottomBar snackbar) {
		this.snackbar = snackbar;
		this.last = 0;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		int currentPlayTime = (Integer)animator.getAnimatedValue();
		Handler handler = BaseTransientBottomBar.m;
		this.snackbar.c.setTranslationY((float)(currentPlayTime));
		this.last = currentPlayTime;
	}
}
