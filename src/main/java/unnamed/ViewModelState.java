package unnamed;

import java.util.List;

import cn.dortaza.mpp.model.PopupItem;

/** What a page offers in its popup menu (BaseFragmentPage.showMenuPopup). */
public interface ViewModelState {
    List<PopupItem> getPopupItemList();
}
