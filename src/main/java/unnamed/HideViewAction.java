/*
 * Hides the fragment's color-edit container by changing its visibility and returns Unit, as a
 * Kotlin Function0 requires. FragmentHideOnAnimEnd schedules it after an animation finishes.
 */
package unnamed;

import cn.dortaza.android.R;

import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideViewAction extends Lambda implements Function0 {

    public final ChatTranslateFragment fragment;

    public HideViewAction(ChatTranslateFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ((FrameLayout) fragment.findViewCached(R.id.view_color_edit)).setVisibility(8);
        return Unit.INSTANCE;
    }
}
