/*
 * Cancel listener that ends the animator of an effects operation when a cancel signal fires,
 * logging the cancellation at Log.VERBOSE (level 2) when FragmentCoordinator allows it.
 */
package unnamed;

import android.animation.Animator;
import android.util.Log;

public class AnimatorCancelListener implements CancelSignal.CancelListener {

	public final Animator animator;
	public final EffectsController.Operation operation;

	public AnimatorCancelListener(AnimationEffectsController container, Animator animator, EffectsController.Operation operation) {
		this.animator = animator;
		this.operation = operation;
	}

	@Override
	public void onCancel() {
		this.animator.end();
		if (FragmentCoordinator.isLoggingEnabled(2)) {
			Log.v("FragmentManager", "Animator from operation " + this.operation + " has been canceled.");
		}

	}
}
