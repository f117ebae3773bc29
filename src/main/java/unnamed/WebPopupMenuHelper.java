/*
 * Builds the page menu for a translate web fragment and acts on the entry chosen. The constructor
 * registers a listener on the fragment that dispatches on the selected item's name; each branch
 * works through the fragment, its web view or the app's settings. Names without a branch return
 * without action, and "translate" alone reaches sendTranslateAction at the end. The item list is
 * built by a deferred initializer, so it reflects the user-agent mode and image setting at the
 * time it runs, not at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.popup.MenuPopupView;
import cn.dortaza.mpp.model.PopupItem;

import java.util.ArrayList;

import wendu.dsbridge.DWebView;

public final class WebPopupMenuHelper {
   public final TranslateWebFragment fragment;
   public final MusicPlayerApp appContext;
   /**
    * When non-null, the built menu also gets the delete entry.
    */
   public final String initialUrl;
   public final Lazy popupItems$delegate;

   public WebPopupMenuHelper(TranslateWebFragment fragment, MusicPlayerApp appContext, String initialUrl) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Intrinsics.checkNotNullParameter(appContext, "appContext");
      this.fragment = fragment;
      this.appContext = appContext;
      this.initialUrl = initialUrl;
      fragment.setMenuActionListener(new MenuPopupView.OnMenuActionListener() {
         @Override
         public void onMenuSelected(String name, String value) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(value, "value");
            // "translate" skips every branch and falls through to sendTranslateAction below.
            if (!Intrinsics.areEqual(name, "translate")) {
               if (Intrinsics.areEqual(name, "crop")) {
                  TranslateWebFragment host = WebPopupMenuHelper.this.fragment;
                  float scale = host.webView.getScale();
                  int width = host.webView.getWidth();
                  // full page height in pixels at the current zoom
                  int height = (int) (host.webView.getContentHeight() * scale + 0.5);
                  // The capture size is computed now and handed to the crop helper's queue with
                  // the fragment.
                  host.getCropHelper().queue.post(new CropPageRunnable(host, width, height));
                  return;
               }
               if (Intrinsics.areEqual(name, "userAgent")) {
                  WebPopupMenuHelper.this.fragment.switchUserAgent();
                  return;
               }
               if (Intrinsics.areEqual(name, "imageDisable")) {
                  String enable;
                  SettingsStore settings = WebPopupMenuHelper.this.appContext.getSettings();
                  // The stored value is toggled: null, blank or "false" becomes "true", and
                  // anything else becomes "false".
                  String response = settings.getValue();
                  boolean isReFullDisable = response == null || StringUtils.isBlank(response);
                  if (isReFullDisable || Intrinsics.areEqual(response, "false")) {
                     enable = "true";
                     // The new value is written through updateWithTimestamp and to the holder's
                     // store under the same key, and then switchUserAgent is called; the two
                     // branches differ only in the value.
                     CommonUtilsKt.updateWithTimestamp$default(settings.getContext(), "hideImage", enable, 0L, 4, null);
                     settings.holder.store.setValue("hideImage", enable);
                     WebPopupMenuHelper.this.fragment.switchUserAgent();
                  } else {
                     enable = "false";
                     CommonUtilsKt.updateWithTimestamp$default(settings.getContext(), "hideImage", enable, 0L, 4, null);
                     settings.holder.store.setValue("hideImage", enable);
                     WebPopupMenuHelper.this.fragment.switchUserAgent();
                  }
                  return;
               }
               if (Intrinsics.areEqual(name, "share")) {
                  TranslateWebFragment host = WebPopupMenuHelper.this.fragment;
                  ShareContent content = new ShareContent();
                  WebView webView = host.webView;
                  String title;
                  if (webView != null) {
                     title = webView.getTitle();
                  } else {
                     title = null;
                  }
                  // A null web view and a null title both end as an empty title.
                  if (title == null) {
                     title = "";
                  }
                  content.title = title;
                  content.url = host.getCurrentUrl();
                  host.getCurrentUrl();
                  content.appName = host.requireContext().getString(com.tencent.bugly.crashreport.R.string.app_name);
                  Context context = WebPopupMenuHelper.this.fragment.requireContext();
                  CommonUtilsKt.share(context, content);
                  return;
               }
               if (Intrinsics.areEqual(name, "find")) {
                  TranslateWebFragment host = WebPopupMenuHelper.this.fragment;
                  // The lookup bar is made visible first, and the focus runnable is scheduled 20
                  // ms later rather than run at once.
                  CommonUtilsKt.setVisible((LinearLayout) host.findCachedViewById(R.id.ll_lookup), true);
                  host.runDelayed(20L, new FindBarFocusRunnable(host));
                  return;
               }
               if (Intrinsics.areEqual(name, "read_mode")) {
                  DWebView it = WebPopupMenuHelper.this.fragment.webView;
                  if (it != null) {
                     // Passes the page's whole outer HTML to window.checker.outHtml in the page;
                     // nothing happens when the web view is null.
                     it.evaluateJavascript("window.checker.outHtml(document.getElementsByTagName('html')[0].outerHTML)");
                  }
                  return;
               }
               if (!Intrinsics.areEqual(name, "translate")) {
                  if (Intrinsics.areEqual(name, "delete")) {
                     TranslateWebFragment host = WebPopupMenuHelper.this.fragment;
                     // The confirmation message and the dialog's tag both embed host.word, and
                     // DeleteSourceListener is attached as the dialog's listener.
                     TipDialogFragment dialog = TipDialogFragment.Companion.newInstance$default(TipDialogFragment.Companion,
                           StringBuilderFactory.concat(StringBuilderFactory.create("确认删除单词\""), host.word, "\"的句子来源?"),
                           null, null, false, 14);
                     dialog.listener = new DeleteSourceListener(host);
                     dialog.show(host.getHostFragmentManager(), StringBuilderFactory.create("delete").append(host.word).toString());
                  }
                  return;
               }
            }
            WebPopupMenuHelper.this.fragment.sendTranslateAction();
         }
      });
      final class PopupItemsInitializer extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            // Items are added in a fixed order: translate, crop, read mode, user agent, image
            // toggle, share and find, then delete only when initialUrl is non-null.
            ViewModelState state = new ViewModelState();
            Intrinsics.checkNotNullParameter(WebPopupMenuHelper.this.fragment.getHostContext(), "<set-?>");
            WebPopupMenuHelper helper = WebPopupMenuHelper.this;
            ArrayList<PopupItem> itemsFinal = new ArrayList<>();
            PopupItem translateItem = new PopupItem();
            translateItem.name = "translate";
            translateItem.setTitle("翻译网页");
            translateItem.iconId = R.drawable.web_menu_translate;
            itemsFinal.add(translateItem);
            PopupItem cropItem = new PopupItem();
            cropItem.name = "crop";
            cropItem.setTitle("截取网页");
            cropItem.iconId = R.drawable.web_menu_crop;
            itemsFinal.add(cropItem);
            PopupItem readModeItem = new PopupItem();
            readModeItem.name = "read_mode";
            readModeItem.setTitle(helper.fragment.getString(R.string.web_menu_read_mode));
            readModeItem.iconId = R.drawable.web_menu_read_mode;
            itemsFinal.add(readModeItem);
            PopupItem userItem = new PopupItem();
            userItem.name = "userAgent";
            String mm;
            // The user-agent entry shows the mobile icon and title only when the mode equals
            // "mobile"; any other value, null included, shows the desktop ones.
            if (Intrinsics.areEqual(helper.appContext.getSettings().getUserAgentMode(), "mobile")) {
               userItem.iconId = R.drawable.web_menu_mobile;
               mm = "手机模式";
            } else {
               userItem.iconId = R.drawable.web_menu_desktop;
               mm = "电脑模式";
            }
            userItem.setTitle(mm);
            itemsFinal.add(userItem);
            PopupItem imageItem = new PopupItem();
            imageItem.name = "imageDisable";
            imageItem.setTitle("智能无图");
            // The on icon is chosen only when the stored value equals "true".
            imageItem.iconId = Intrinsics.areEqual(helper.appContext.getSettings().getValue(), "true") ? R.drawable.web_menu_image_on : R.drawable.web_menu_image_off;
            itemsFinal.add(imageItem);
            PopupItem shareItem = new PopupItem();
            shareItem.name = "share";
            shareItem.setTitle(helper.fragment.getString(R.string.web_menu_share));
            shareItem.iconId = R.drawable.web_menu_share;
            itemsFinal.add(shareItem);
            PopupItem findItem = new PopupItem();
            findItem.name = "find";
            findItem.setTitle(helper.fragment.getString(R.string.web_menu_find));
            findItem.iconId = R.drawable.web_menu_find;
            itemsFinal.add(findItem);
            if (helper.initialUrl != null) {
               PopupItem delItem = new PopupItem();
               delItem.name = "delete";
               delItem.setTitle("删除来源");
               delItem.iconId = R.drawable.web_menu_delete;
               itemsFinal.add(delItem);
            }

            // The finished list is stored in a new ViewModelState, which the initializer returns
            // as the delegate's value.
            state.setItems(itemsFinal);
            return state;
         }

         PopupItemsInitializer() {
            super(0);
         }
      }

      this.popupItems$delegate = CommonUtilsKt.lazyOf(new PopupItemsInitializer());
   }
}
