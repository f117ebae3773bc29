package unnamed;

import android.view.View;

import cn.dortaza.android.ui.translate.PointOutBehavior;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** The collapse handle of a word sheet: an expanded sheet collapses, any other one hides. */
public final class CollapseClickListener implements View.OnClickListener {
    public final PointOutBehavior behavior;

    public CollapseClickListener(PointOutBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onClick(View view) {
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
