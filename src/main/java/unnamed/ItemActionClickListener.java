package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.android.ui.popup.bottomMenu.BottomListPopupView;

import java.util.HashMap;
import java.util.Map;

/**
 * The handle of a BottomListPopupView row: closes that root (its saved pages and its fragment are
 * deleted) and takes its row out of the list.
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
      // The root's records and its fragment go, as back drops a root. The current root stays shown;
      // when it is the one closed, another row's root shows (a new root when none is left).
      MainActivity activity = (MainActivity) popup.getContext();
      PageRecord current = activity.getViewModel().getCurrentRoot();
      String shown = current != null && !rootPageKey.equals(current.getRootPageKey()) ? current.getRootPageKey() : null;
      for (PageRecord item : popup.items) {
        if (shown == null && !rootPageKey.equals(item.getRootPageKey())) {
          shown = item.getRootPageKey();
        }
      }
      Map<String, Object> params = new HashMap<>();
      params.put("currentPageKey", shown);
      popup.mainRouter.backTo("root", null, params, rootPageKey);
      // Every root's tab button shows the roots left.
      activity.setFragmentsTextSize(activity.getViewModel().getRootCountList().size());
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
