package unnamed;

import java.util.ArrayList;
import java.util.List;

import cn.dortaza.mpp.model.PopupItem;

/** The items a page's popup menu shows; menu controllers build one and refill it in place. */
public class ItemPresenter {
    private List<PopupItem> items = new ArrayList<>();

    public List<PopupItem> getItems() {
        return items;
    }

    public void setItems(List<PopupItem> items) {
        this.items = items;
    }

    /** The list the menu popup shows (BaseFragmentPage.showMenuPopup). */
    public List<PopupItem> getPopupItemList() {
        return items;
    }
}
