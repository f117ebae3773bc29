package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.ui.popup.bottomMenu.BottomListPopupView;

/**
 * The handle of a BottomListPopupView row: closes that root (its saved pages are deleted) and
 * takes its row out of the list.
 */
public final class ItemActionClickListener implements View.OnClickListener {
  public final PageRecord rootCount;
  public final BottomListPopupView popup;

  public ItemActionClickListener(PageRecord rootCount, BottomListPopupView popup) {
    this.rootCount = rootCount;
    this.popup = popup;
  }

  @Override
  public final void onClick(View view) {
    String rootPageKey = rootCount.getRootPageKey();
    if (rootPageKey != null) {
      NavigationStoresKt.getPageTracker(popup.appContext).getDao().removeRoot(rootPageKey);
    }
    int index = popup.items.indexOf(rootCount);
    if (index < 0) {
      return;
    }
    popup.items.remove(index);
    // The check mark follows its row, and is dropped with it.
    if (popup.checkedPosition == index) {
      popup.checkedPosition = -1;
    } else if (popup.checkedPosition > index) {
      popup.checkedPosition--;
    }
    RecyclerView list = popup.recyclerView;
    if (list != null && list.getAdapter() != null) {
      list.getAdapter().notifyItemRemoved(index);
    }
  }
}
