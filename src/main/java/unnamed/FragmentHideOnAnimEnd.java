/*
 * When an animation ends, it posts a HideViewAction for the given ChatTranslateFragment through
 * the page's run-on-main helper, so the view change runs there instead of in the animator
 * callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentHideOnAnimEnd extends AnimatorListenerAdapter {

    public final ChatTranslateFragment fragment;

    public FragmentHideOnAnimEnd(ChatTranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Lets the adapter's default handling run before the hide is scheduled.
        super.onAnimationEnd(animation);
        BaseFragmentPage.runOnMain$default(fragment, null, new HideViewAction(fragment), 1, null);
    }
}
