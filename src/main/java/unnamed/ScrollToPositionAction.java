/*
 * Function that scrolls the fragment's web view from its current vertical position to a distance
 * given in dp, animated over 500 milliseconds, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import android.animation.ObjectAnimator;
import android.content.Context;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.webview.VideoScrollWebView;

public final class ScrollToPositionAction extends Lambda implements Function0 {
    public final BrowserFragment fragment;
    public final Object scrollDistance;

    @Override
    public Object invoke() {
        // The view comes from the fragment's view cache and is used without a null check, so it
        // must already exist.
        VideoScrollWebView dWebView = (VideoScrollWebView) fragment.findCachedViewById(R.id.dWebView);
        int[] values = new int[2];
        values[0] = ((VideoScrollWebView) fragment.findCachedViewById(R.id.dWebView)).getScrollY();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The target is parsed from the distance's string form, converted from dp to pixels and
        // truncated to int; a string such as "100" becomes 100f before conversion. A non-numeric
        // string throws NumberFormatException.
        values[1] = (int) CommonUtilsKt.dpFloatToPx(context, Float.parseFloat(scrollDistance.toString()));
        ObjectAnimator animator = ObjectAnimator.ofInt(dWebView, "scrollY", values);
        Intrinsics.checkNotNullExpressionValue(animator, "ofInt(dWebView, \"scrollY…ing().toFloat()).toInt())");
        animator.setDuration(500L).start();
        return Unit.INSTANCE;
    }

    public ScrollToPositionAction(BrowserFragment browserFragment, Object distance) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.fragment = browserFragment;
        this.scrollDistance = distance;
    }
}
