package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import cn.dortaza.android.ui.translate.BgConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Dims the layout behind a bottom sheet as far as the sheet is pulled up. */
public final class BgBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BgConstraintLayout layout;

    public BgBottomSheetCallback(BgConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            layout.dimAlpha = 0;
            layout.invalidate();
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // slideOffset runs -1 (hidden) .. 0 (collapsed) .. 1 (expanded); only the upper half dims.
        layout.dimAlpha = Math.max(0f, Math.min(1f, slideOffset)) * layout.alphaPercent;
        layout.invalidate();
    }
}
