/*
 * Keeps a Transition's currentAnimators list in step with animator lifecycle. An animator is added
 * there when it starts. When it ends, it is removed both there and from the runningAnimators map
 * given at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RunningAnimatorListener extends AnimatorListenerAdapter {
    public final Transition host;
    public final ArrayMap runningAnimators;
    public RunningAnimatorListener(Transition transition, ArrayMap arrayMap) {
        host = transition;
        runningAnimators = arrayMap;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        runningAnimators.remove(animation);
        host.currentAnimators.remove(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        host.currentAnimators.add(animation);
    }
}
