/*
 * Click listener that creates a new action sheet dialog on each click and shows it through the
 * parent fragment manager of the hosting fragment, under a fixed tag.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final SheetHostFragment fragment;

    @Override
    public final void onClick(View view) {
        FragmentHost this$0 = this.fragment;
        int i = SheetHostFragment.sheetMode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        new ActionSheetFragment().show(this$0.getParentFragmentManager(), "BottomSheetDialogFragment");
    }

    public BottomSheetClickListener(SheetHostFragment sheetHostFragment) {
        this.fragment = sheetHostFragment;
    }
}
