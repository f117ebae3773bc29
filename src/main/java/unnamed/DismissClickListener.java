/*
 * On click, sends the popup's main router to "root" and then dismisses the popup, so navigation
 * starts before the popup closes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.dortaza.android.ui.popup.bottomMenu.BottomListPopupView;

public final class DismissClickListener implements View.OnClickListener {

	public final BottomListPopupView popup;

	public DismissClickListener(BottomListPopupView popup){
		this.popup = popup;
	}

	@Override
	public final void onClick(View view){
		BottomListPopupView popup = this.popup;
		 int i = BottomListPopupView.DEFAULT_POSITION;
		// Throws if the stored popup is null, before any navigation happens.
		Intrinsics.checkNotNullParameter(popup, "this$0");
		popup.mainRouter.navigate("root", null, false);
		popup.dismiss();
	}

}
