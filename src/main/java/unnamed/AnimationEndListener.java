/*
 * Passes an animator's end event to its AnimationHost: the host is told first, then any
 * FinishCallback stored on it receives the host's result.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {

	public final AnimationHost target;

	public AnimationEndListener(AnimationHost target) {
		this.target = target;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		target.onAnimationFinished();
		FinishCallback callback = target.finishCallback;
		if (callback != null)
			callback.onFinish(target.result);
	}
}
