/*
 * Builds the popup menu for a word-click fragment: a filter entry and a translation toggle. The
 * item list and the adapter state are both created lazily, and the adapter state takes its items
 * from the same lazy value that the selection listener searches. The constructor registers the
 * listener with the fragment first, then installs the two lazy values.
 */
package unnamed;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.popup.MenuPopupView;
import cn.dortaza.mpp.model.PopupItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wendu.dsbridge.DWebView;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MenuController2 {
   public final WordClickFragment fragment;
   public final AppComponent appContext;
   public final Lazy menuAdapter;
   public final Lazy menuItems$delegate;

   public MenuController2(WordClickFragment fragment, AppComponent appContext) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Intrinsics.checkNotNullParameter(appContext, "appContext");
      this.fragment = fragment;
      this.appContext = appContext;
      // On each selection, the chosen item's value is stored first. Then "filter" opens the word
      // dialog and "translate" calls the web page's updateTranslateVisible handler.
      fragment.setMenuPopupListener(new MenuPopupView.OnMenuActionListener() {
         @Override
         public void onMenuSelected(String name, String value) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(value, "value");
            // Searches linearly for the first item with a matching name. An unknown name leaves
            // item null, so its value is dropped, but the name's action below still runs.
            Iterator iterator = ((List) MenuController2.this.menuItems$delegate.getValue()).iterator();

            Object found;
            while (true) {
               if (!iterator.hasNext()) {
                  found = null;
                  break;
               }

               found = iterator.next();
               if (Intrinsics.areEqual(((PopupItem) found).name, name)) {
                  break;
               }
            }

            PopupItem item = (PopupItem) found;
            if (item != null) {
               item.value = value;
            }

            if (Intrinsics.areEqual(name, "filter")) {
               WordClickFragment host = MenuController2.this.fragment;
               WordDialogFragment dialog = new WordDialogFragment();
               // The dialog reports back through a callback bound to the host fragment. It is
               // shown through the host's child fragment manager under a fixed tag.
               dialog.listener = new FilterWordCallback(host);
               dialog.show(host.getChildFragmentManager(), "WordDialogFragment");
            } else if (Intrinsics.areEqual(name, "translate")) {
               DWebView webView = MenuController2.this.fragment.webView;
               // Without a web view, a translate selection only records the value. The handler
               // gets no arguments and no result callback.
               if (webView != null) {
                  webView.callHandler("updateTranslateVisible", new String[0], null);
                  return;
               }
            }

         }
      });

      final class MenuAdapterInitializer extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            ViewModelState state = new ViewModelState();
            // Throws if the fragment currently has no context, so the adapter state can only be
            // built while a context is available.
            Intrinsics.checkNotNullParameter(MenuController2.this.fragment.getContext(), "<set-?>");
            state.setItems((List) MenuController2.this.menuItems$delegate.getValue());
            return state;
         }

         public MenuAdapterInitializer() {
            super(0);
         }
      }
      // The first read of menuAdapter also triggers the item list's creation, because its
      // initializer reads menuItems$delegate.
      this.menuAdapter = CommonUtilsKt.lazyOf(new MenuAdapterInitializer());

      final class MenuItemsInitializer extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            ArrayList list = new ArrayList<>();
            PopupItem filterItem = new PopupItem();
            filterItem.name = "filter";
            filterItem.setTitle("过滤");
            filterItem.iconId = R.drawable.popup_item_filter;
            list.add(filterItem);
            PopupItem translateItem = new PopupItem();
            MenuController2 controller = MenuController2.this;
            translateItem.name = "translate";
            // On a "mobile" device type the translate item starts with its show icon and title; on
            // any other type it starts with its close icon and title.
            boolean isMobile = Intrinsics.areEqual(controller.appContext.getDeviceInfo().getDeviceType(), "mobile");
            String title;
            if (isMobile) {
               translateItem.iconId = R.drawable.popup_translate_show;
               title = "翻译显示";
            } else {
               translateItem.iconId = R.drawable.popup_translate_close;
               title = "翻译关闭";
            }

            translateItem.setTitle(title);
            list.add(translateItem);
            return list;
         }

         public MenuItemsInitializer() {
            super(0);
         }
      }
      this.menuItems$delegate = CommonUtilsKt.lazyOf(new MenuItemsInitializer());
   }
}
