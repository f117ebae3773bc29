/*
 * Pushes a changed popup item into a popup menu's presenter: the first listed item with the same
 * name takes over the new icon, and the list is set back so the presenter receives it again.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import cn.dortaza.mpp.model.PopupItem;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class UpdatePopupItemAction
    extends Lambda
    implements Function0 {
  public final PopupItem popupItem;
  public final PopupMenuView popupView;

  public UpdatePopupItemAction(
      final PopupMenuView popup_view,
      final PopupItem
          popup_item
  ) {
    super(0);

    this.popupView = popup_view;
    this.popupItem = popup_item;
  }

  @Override
  public Object invoke() {
    PopupMenuView vm_ = popupView;
    // Without a view or a page service the update is skipped.
    if (vm_ != null) {
      ItemPresenter vm = vm_.getPageService();
      if (vm != null) {
        PopupItem to_adapter = this.popupItem;

        List<PopupItem> types = vm.getItems();

        // Find the first item with the same id as the updated one.
        Iterator<PopupItem> iterator = types.iterator();
        PopupItem found_item = null;
        while (iterator.hasNext()) {
          PopupItem candidate = iterator.next();
          // Objects.equals compares by name and tolerates nulls, so two items with null names also
          // match.
          if (Objects.equals(candidate.name, to_adapter.name)) {
            found_item = candidate;
            break;
          }
        }

        if (found_item != null) {
          found_item.icon = to_adapter.icon;
        }

        // The same list is stored back even when no item matched.
        vm.setItems(types);

        return Unit.INSTANCE;
      }
    }

    return Unit.INSTANCE;
  }
}
