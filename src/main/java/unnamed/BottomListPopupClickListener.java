/*
 * Click handler that resets navigation to a fresh root screen. It clears the router's local store
 * and screen stack, removes each screen fragment in one transaction, and creates the "root" page
 * and adds it to the container. It then calls popup.g().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.dortaza.android.ui.popup.bottomMenu.BottomListPopupView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class BottomListPopupClickListener implements View.OnClickListener {
  public final BottomListPopupView popup;

  public BottomListPopupClickListener(BottomListPopupView bottomListPopupView) {
    this.popup = bottomListPopupView;
  }

  @Override
  public final void onClick(View view) {
    final BottomListPopupView popup = this.popup;
    final int i = BottomListPopupView.DEFAULT_POSITION;
    Intrinsics.checkNotNullParameter(popup, "this$0");
    FragmentScreenNavigator mainRouter = popup.mainRouter;
    Objects.requireNonNull(mainRouter);
    Intrinsics.checkNotNullParameter("root", "openScreenName");
    mainRouter.getAppContext().localStore().clearAll();
    mainRouter.getScreenStack().clear();
    FragmentManager fm = mainRouter.getFragmentManager();
    final FragmentTransaction transaction = fm.beginTransaction();
    Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
    // The removals share the add's transaction, so they are only committed when a root page is
    // created below.
    for (Fragment fragment : (ArrayList<Fragment>) (ArrayList) mainRouter.getScreenFragments()) {
      transaction.remove(fragment);
    }
    Page findByKey = NavigationStoresKt.getRouter(mainRouter.getAppContext()).createScreen("root");
    BaseFragmentPage page;
    // Only a BaseFragmentPage is added to the container; any other result leaves the transaction
    // uncommitted.
    if (findByKey instanceof BaseFragmentPage) {
      page = (BaseFragmentPage) findByKey;
    } else {
      page = null;
    }
    if (page != null) {
      // Root parameters are merged into the page's own params map before it is added; a null map
      // is skipped.
      Map<String, Object> params = page.params;
      if (params != null) {
        params.putAll(mainRouter.createRootParams());
      }
      transaction.add(mainRouter.getContainerViewId(), page);
      transaction.commit();
    }
    // Runs whether or not a root page was added.
    popup.g();
  }
}
