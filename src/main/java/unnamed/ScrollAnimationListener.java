/*
 * JavaScript value callback that smoothly scrolls the fragment's editor web view to a vertical
 * offset given in dp.
 */
package unnamed;

import cn.dortaza.android.R;

import android.animation.ObjectAnimator;
import android.content.Context;

import cn.dortaza.android.ui.widget.webview.BaseEditorWebView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollAnimationListener implements JsValueCallback {

    public final ImageWordFragment fragment;

    public ScrollAnimationListener(ImageWordFragment f) {
        this.fragment = f;
    }


    @Override
    public final void accept(Object d) {
        ImageWordFragment f = this.fragment;
        ImageWordFragment.Companion companion = ImageWordFragment.Companion;
        Intrinsics.checkNotNullParameter(f, "this$0");
        BaseEditorWebView jsearchWebView = (BaseEditorWebView) f.findCachedView(R.id.web_view);


        int[] iArr = new int[2];
        iArr[0] = ((BaseEditorWebView) f.findCachedView(R.id.web_view)).getScrollY();
        Context requireContext = f.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The callback value is parsed as a float, passed through dpFloatToPx and truncated to
        // int; a value whose text is not numeric makes parseFloat throw NumberFormatException.
        iArr[1] = (int) CommonUtilsKt.dpFloatToPx(requireContext,Float.parseFloat(d.toString()));
        // Animates scrollY from the current offset to the computed target over 500 ms.
        ObjectAnimator anim = ObjectAnimator.ofInt(jsearchWebView, "scrollY", iArr);
        Intrinsics.checkNotNullExpressionValue(anim, "ofInt(\n                d…()).toInt()\n            )");
        anim.setDuration(500L).start();
    }
}
