package unnamed;

import android.view.View;

import cn.dortaza.android.ui.popup.bottomMenu.BottomListPopupView;

/**
 * The delete icon of BottomListPopupView: closes every listed root, then goes back to "root"
 * as the back icon does (BottomListPopupClickListener), which also dismisses the popup.
 */
public final class ImageClickListener implements View.OnClickListener {
  public final BottomListPopupView popup;

  public ImageClickListener(BottomListPopupView popup) {
    this.popup = popup;
  }

  @Override
  public final void onClick(View view) {
    PageTrackerDao store = NavigationStoresKt.getPageTracker(popup.appContext).getDao();
    for (PageRecord root : popup.items) {
      if (root.getRootPageKey() != null) {
        store.removeRoot(root.getRootPageKey());
      }
    }
    popup.items.clear();
    popup.checkedPosition = -1;
    new BottomListPopupClickListener(popup).onClick(view);
  }
}
