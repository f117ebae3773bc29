/*
 * Routes a menu selection by its value. Web addresses open the web screen, the add scheme
 * navigates to the add flow, and any other value opens the screen with that name. The dialog is
 * dismissed afterwards in every case.
 */
package unnamed;

import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.android.ui.popup.MenuPopupView;

/**
 * {@link MenuDialogFragment} item click listener
 */
public final class MenuItemClickListener implements MenuPopupView.OnMenuActionListener {
  public final MenuDialogFragment owner;

  public MenuItemClickListener(MenuDialogFragment fragment) {this.owner = fragment;}

  @Override
  public void onMenuSelected(String name, String value) {
    // A value containing a space is never treated as a web address, even when the pattern would
    // match.
    if (!value.contains(" ") && android.util.Patterns.WEB_URL.matcher(value).matches()) {
      // 网址支持
      String url = !(value.startsWith("http://") || value.startsWith("https://")) ? "https://" + value : value;
      owner.getMainActivity().openScreen("RootWeb", java.util.Collections.singletonMap("url", url));
    } else if (value.startsWith("dortaza://add")) {
      // 添加功能入口
      NavigationHost navigator = owner.getMainActivity().getNavigator();
      // Without a navigator the add entry only dismisses the dialog.
      if (navigator != null) {
        navigator.navigateInternal("AddWebNav", "mainActivity", true);
      }
    } else {
      MainActivity activity = owner.getMainActivity();
      activity.openScreen(value, null);
    }
    owner.dismiss();
  }
}
