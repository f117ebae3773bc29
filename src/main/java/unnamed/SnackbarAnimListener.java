/*
 * Animation listener for a snackbar. When the animation starts, it fades in one child view of the
 * content layout and fades in a second one only if that view is visible. When the animation ends,
 * it calls back into the snackbar.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarAnimListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar snackbar;

    public SnackbarAnimListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        snackbar.e();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.d_2;
        contentLayout.f.setAlpha(0.0F);
        // Both fades use the same timing: they wait 70 ms, then go from transparent to opaque over
        // 180 ms, and finish 250 ms after the animation starts.
        ViewPropertyAnimator fadeIn = contentLayout.f.animate().alpha(1.0F);
        long duration = 180;
        ViewPropertyAnimator timedFadeIn = fadeIn.setDuration(duration);
        long delay = 70;
        timedFadeIn.setStartDelay(delay).start();
        // 0 is View.VISIBLE; a second view that is invisible or gone is left untouched.
        if (contentLayout.g.getVisibility() == 0) {
            contentLayout.g.setAlpha(0.0F);
            contentLayout.g.animate().alpha(1.0F).setDuration(duration).setStartDelay(delay).start();
        }
    }
}
