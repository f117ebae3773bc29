/*
 * Shows WebView find-in-page results in the fragment's find counter. When there are matches, the
 * counter becomes visible and shows the current match position over the total; otherwise it is
 * hidden.
 */
package unnamed;

import cn.dortaza.android.R;

import kotlin.jvm.internal.Intrinsics;

import android.webkit.WebView;
import android.widget.TextView;

public final class FindResultListener implements WebView.FindListener {
    public final TranslateWebFragment fragment;

    public FindResultListener(TranslateWebFragment translateWebFragment) {
        this.fragment = translateWebFragment;
    }

    @Override
    public final void onFindResultReceived(int i, int i2, boolean z) {
        TranslateWebFragment translateWebFragment = this.fragment;
        int i3 = TranslateWebFragment.NO_INDEX;
        Intrinsics.checkNotNullParameter(translateWebFragment, "this$0");
        if (i2 > 0) {
            CommonUtilsKt.setVisible((TextView) translateWebFragment.findViewCached(R.id.tv_find_text), true);
            ((TextView) translateWebFragment.findViewCached(R.id.tv_find_text)).setText((i + 1) + "/" + i2);
            return;
        }
        CommonUtilsKt.setVisible((TextView) translateWebFragment.findViewCached(R.id.tv_find_text), false);
    }
}
