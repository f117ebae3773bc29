/*
 * Resets the owner's state when an animation ends and then tells the owner's listeners that it
 * finished. The reset runs before any listener is called, so listeners already see the cleared
 * state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.List;

public class AnimationEndListener2 extends AnimatorListenerAdapter {
    public final AnimatedOwner owner;

    public AnimationEndListener2(AnimatedOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimatedOwner.setState(this.owner, false, false);
        AnimatedOwner owner = this.owner;
        List<OwnerListener> listeners = owner.listeners;
        // Listeners get no call if the list is null or the owner is marked suppressed, though the
        // state reset above still happens.
        if(listeners != null && !owner.suppressed){
            for (OwnerListener listener : listeners) {
                listener.onAnimationFinished(owner);
            }
        }
    }


}
