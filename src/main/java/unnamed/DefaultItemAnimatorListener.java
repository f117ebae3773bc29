/*
 * Resets a RecyclerView item view after its change animation ends, then reports the finish to the
 * owning ListItemAnimator. The listener is built per animation with the animator, the ChangeInfo
 * whose viewHolder is animating, the ViewPropertyAnimator running it and that holder's item view.
 * At the end it restores full opacity and zero translation, so the recycled view is shown
 * unshifted, and then lets the ListItemAnimator update its bookkeeping.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class DefaultItemAnimatorListener extends AnimatorListenerAdapter {
    public final ListItemAnimator itemAnimator;
    public final ListItemAnimator.ChangeInfo holder;
    public final ViewPropertyAnimator viewAnimator;
    public final View itemView;

    public DefaultItemAnimatorListener(ListItemAnimator itemAnimator, ListItemAnimator.ChangeInfo holder, ViewPropertyAnimator viewAnimator, View itemView) {
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A ViewPropertyAnimator keeps its listener for later animations on the same view, so it
        // is cleared first to stop this callback firing again for an unrelated animation.
        this.viewAnimator.setListener(null);
        this.itemView.setAlpha(1.0f);
        this.itemView.setTranslationX(0.0f);
        this.itemView.setTranslationY(0.0f);
        this.itemAnimator.dispatchAnimationFinished(this.holder.viewHolder);
        // The holder leaves changeAnimations before dispatchFinishedWhenDone runs, so that call
        // already sees the list without it.
        this.itemAnimator.changeAnimations.remove(this.holder.viewHolder);
        this.itemAnimator.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ListItemAnimator itemAnimator = this.itemAnimator;
        RecyclerView.ViewHolder viewHolder = this.holder.viewHolder;
        Objects.requireNonNull(itemAnimator);
    }
}
