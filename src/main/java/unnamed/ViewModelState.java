package unnamed;

/** What a page offers in its popup menu (BaseFragmentPage.showMenuPopup): the menu controllers' name for ItemPresenter. */
public class ViewModelState extends ItemPresenter {
}
