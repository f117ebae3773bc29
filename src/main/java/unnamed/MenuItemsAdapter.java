package unnamed;

/** The items of a page's popup menu (BaseFragmentPage.showMenuPopup): the playback menu's name for ItemPresenter. */
public class MenuItemsAdapter extends ItemPresenter {
}
