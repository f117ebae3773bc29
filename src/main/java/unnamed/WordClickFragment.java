/*
 * Shows the user's saved words in a web page and bridges that page to native code. initData loads
 * the page and registers the fragment as the page's JavaScript object. When loading finishes,
 * WordWebViewClient resets the shared page parameters, injects a bundled script and asks the
 * lazily built presenter for words. The presenter answers through showLoading and
 * onWordClickResponse, which flip isLoading and the status view on the main thread and hand the
 * data back to the page. Page calls to the JavascriptInterface methods are likewise posted to the
 * main thread as small actions.
 */
package unnamed;

import cn.dortaza.android.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.android.ui.widget.webview.NestedScrollWebView;
import cn.dortaza.android.ui.widget.webview.TranslateActionWebView;
import cn.dortaza.mpp.model.Line;
import cn.dortaza.mpp.model.UserLanguage;
import cn.dortaza.mpp.model.WordClick;
import cn.dortaza.mpp.model.WordPageParam;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import wendu.dsbridge.DWebView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class WordClickFragment extends BaseFragment implements WordClickView {
  /**
   * Holds the property reference for isUpdating, passed to its delegate in setRefreshing.
   */
  public static final KProperty<Object>[] properties;

  /**
   * True from showLoading until the next response is applied; while true, RefreshStateAction
   * leaves the spinner alone.
   */
  public boolean isLoading;

  /**
   * One WordPageParam per fragment, mutated in place; its offset decides which page handler
   * receives each response.
   */
  public final Lazy pageParamLazy;

  /**
   * The presenter is built on the first getPresenter call, from this fragment and the app store.
   */
  public final Lazy viewModelLazy;

  public String lastQuery;

  public MenuController2 menuController;

  public List<UserLanguage> userLanguages;

  /**
   * Writes go through UpdatingObservableProperty, so each assignment updates the refresh spinner.
   */
  public final ReadWriteProperty isUpdating;

  /**
   * View lookups keyed by id, filled by findViewCached and cleared along with the view hierarchy.
   */
  public Map<Integer, View> viewCache;

  public int layoutResId = R.layout.fragment_word_click;

  /**
   * Created only in loadData; the loading and response actions read it without a null check.
   */
  public StatusView statusLayout;

  static {
    MutablePropertyReference1Impl isUpdatingRef =
        new MutablePropertyReference1Impl(WordClickFragment.class, "isUpdating", "isUpdating()Z", 0);
    properties = new KProperty[]{isUpdatingRef};
  }

  public WordClickFragment() {
    this.viewCache = new LinkedHashMap<>();

    final class CreatePresenter
        extends Lambda
        implements Function0 {
      CreatePresenter() {
        super(0);
      }

      @Override
      public Object invoke() {
        WordClickFragment fragment = WordClickFragment.this;
        AppComponent store = fragment.getAppStore();
        return new WordClickPresenter(fragment, store);
      }
    }

    this.viewModelLazy = CollectionUtils.lazy(new CreatePresenter());

    Boolean dv = false;
    this.isUpdating =
        new UpdatingObservableProperty(
            dv, this);

    this.userLanguages = new ArrayList();

    this.pageParamLazy = CommonUtilsKt.lazyValue(
        DefaultPageParamFactory.INSTANCE);

    new ArrayList();
    this.lastQuery = "";
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cached views belong to the destroyed hierarchy, so they are dropped to keep later lookups
    // from returning them.
    this.viewCache.clear();
  }

  @Override
  public void onPause() {
    super.onPause();

    MainActivity main_activity = getMainActivity();

    // Records this screen's key with the activity whenever one is attached, on pause as on resume.
    if (main_activity == null) {
    } else
      main_activity.lastNavigationKey("wordClick");
  }

  public View findViewCached(final int id) {
    View lookup_target = this.viewCache.get(Integer.valueOf(id));

    // On a miss the view is searched in the current root; only found views are cached, so a
    // missing id is searched again next time, and with no root view the result is null.
    if (lookup_target == null) {
      View is_persistent = getView();
      if (is_persistent != null) {
        lookup_target = is_persistent.findViewById(id);

        if (lookup_target != null) {
          Integer integer = Integer.valueOf(id);
          Map<Integer, View> map = this.viewCache;
          map.put(integer, lookup_target);

          View view = lookup_target;
          return view;
        }

      } else {
        lookup_target = null;
      }
    }

    View view = lookup_target;

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    MainActivity main_activity = getMainActivity();
    if (main_activity == null) {
    } else
      main_activity.lastNavigationKey("wordClick");
  }

  @Override
  public void onWordClickResponse(
      final String[] wordClickResponse,
      final List<WordClick> wordClickList
  ) {
    final class ShowEmpty
        extends Lambda
        implements Function0 {
      ShowEmpty() {
        super(0);
      }

      @Override
      public Object invoke() {
        WordClickFragment fragment = WordClickFragment.this;

        fragment.isLoading = false;

        StatusView status_view = fragment.statusLayout;
        // The list shows when words came, the empty view otherwise.
        if (wordClickList.isEmpty()) {
          status_view.showEmpty();
        } else {
          status_view.updateContent();
        }

        return Unit.INSTANCE;
      }
    }

    // The list or empty view is posted to the main thread, and isLoading is cleared there after any
    // earlier posted loading action.
    BaseFragmentPage.runOnMain(this, null, new ShowEmpty(), 1, null);

    // Offset 0 means a first load, answered as pullDownResponse; any other offset is a further
    // page, answered as pullUpResponse.
    DWebView page = this.webView;
    if (page != null) {
      WordPageParam pageParam = getPageParam();

      String string = null;

      if (pageParam.offset == 0) {
        string = "pullDownResponse";
      } else {
        string = "pullUpResponse";
      }

      // Replies from the page are handled by EmptyJsCallback.
      page.callHandler(string, wordClickResponse, EmptyJsCallback.INSTANCE);
    }

  }

  @Override
  public ViewModelState getPopupData() {
    MenuController2 menu_controller_2 = this.menuController;

    // Null until initData creates the menu controller.
    if (menu_controller_2 != null) {
      return (ViewModelState) menu_controller_2.menuAdapter.getValue();
    }

    return null;
  }

  @Override
  public void initData(final Bundle savedInstanceState) {
    setupToolbar("\u6211\u7684\u5355\u8bcd");

    // The web view comes from the layout; the following steps each skip when it is absent.
    View view = findViewCached(R.id.webview);

    TranslateActionWebView translate_action_webview = (TranslateActionWebView)view;

    this.webView = translate_action_webview;

    if (translate_action_webview != null) {
      String url_2 = BasePresenter.getPageUrl(getPresenter(), "word", null, 2, null);

      translate_action_webview.loadUrl(url_2);
    }

    WebView web_view = this.webView;
    if (web_view != null) {
      // Its onPageFinished starts the word request once the page has loaded.
      WebViewClient client = this.new WordWebViewClient(false);
      web_view.setWebViewClient(client);
    }

    DWebView dwebview2_ = (DWebView) this.webView;

    if (dwebview2_ != null) {
      BridgeChromeClient chrome_client = new BridgeChromeClient();
      dwebview2_.setWebChromeClient(chrome_client);
    }

    DWebView dwebview3_ = (DWebView) this.webView;

    if (dwebview3_ != null) {
      // Registers this fragment under the default namespace, so the page can call its
      // JavascriptInterface methods.
      dwebview3_.addJavascriptObject(this, null);
    }

    WordClickPresenter presenter = getPresenter();
    List<UserLanguage> languages = this.userLanguages;
    // The same userLanguages list object is passed to the background task.
    CollectionUtils.launch(presenter, null, null, new UserLanguagesTask(
            languages, presenter, null), 3, null);

    MenuController2 menu_controller_ = new MenuController2(this, getAppStore());

    this.menuController = menu_controller_;
  }

  @Override
  public void loadData() {
    View view = findViewCached(R.id.back);

    // The back view must exist and be an ImageView, or this cast or the listener call fails.
    ImageView image_view = (ImageView)view;

    image_view.setOnClickListener(new BackButtonListener(this));

    View view2 = this.webView;

    // Only a NestedScrollWebView reports scrolling; each scroll hides the keyboard.
    if (view2 instanceof NestedScrollWebView && view2 != null) {
      ((NestedScrollWebView) view2).setOnScrollChangedCallback(new ScrollListener() {
        @Override
        public void onScrolled(int dx, boolean bottom) {
          onWebViewScrolled();
        }
      });
    }

    int id = R.id.swipeRefreshLayout;

    View view4 = findViewCached(id);

    SwipeRefreshLayout refresh_layout = (SwipeRefreshLayout)view4;

    StatusView.Builder builder = new StatusView.Builder(refresh_layout);

    builder.setEmptyText("没有数据，请点击使用帮助");

    builder.emptyClickText = "点击登录";

    // Tapping the empty view opens login; error taps do nothing.
    builder.setListener(new StatusClickListener() {
      @Override
      public void onEmptyClick(View view) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
          activity.showLogin("");
        }
      }

      @Override
      public void onErrorClick(View view) {
      }
    });

    // statusLayout exists only from here on, so loading or response actions that run before
    // loadData would fail.
    StatusView status_view = new StatusView(builder);
    this.statusLayout = status_view;

    // Pulling to refresh is handled by RefreshListener.
    View view5 = findViewCached(id);

    ((SwipeRefreshLayout) view5).setOnRefreshListener(new RefreshListener(this));
  }

  @Override
  public void onHiddenChanged(final boolean hidden) {
    super.onHiddenChanged(hidden);

    boolean x = hidden;

    // The title is restored only when the fragment becomes visible again.
    if (x != true) {
      String which_type = "\u6211\u7684\u5355\u8bcd";
      String title = null;

      int flag = 2;

      TitleBarFragment.updateTitle(this, which_type, title, flag, null);
    }
  }

  @Override
  public void showLoading() {
    final class ShowLoading
        extends Lambda
        implements Function0 {
      ShowLoading() {
        super(0);
      }

      @Override
      public Object invoke() {
        WordClickFragment fragment = WordClickFragment.this;
        // Set on the main thread before the loading view shows, so a spinner request arriving
        // meanwhile is ignored.
        fragment.isLoading = true;

        StatusView status_view = fragment.statusLayout;
        status_view.showLoading();

        return Unit.INSTANCE;
      }
    }

    BaseFragmentPage.runOnMain(this, null, new ShowLoading(), 1, null);
  }

  @Override
  public WordClickPresenter getPresenter() {
    return ((WordClickPresenter) this.viewModelLazy.getValue());
  }

  public final WordPageParam getPageParam() {
    return (WordPageParam) this.pageParamLazy.getValue();
  }

  @Override
  public void setRefreshing(final boolean refreshing) {
    // Goes through the delegate, so the spinner change is posted rather than applied directly.
    this.isUpdating.setValue(this, properties[0], refreshing);
  }

  @Override
  public void refreshWords() {
    // Both this and the page's getUserWord reuse the shared page param, whose current offset
    // shapes the request and the reply handler.
    getPresenter().getUserWords(getPageParam());
  }

  @JavascriptInterface
  public final void getUserWord(final Object jsArgs) {
    getPresenter().getUserWords(getPageParam());
  }

  @Override
  public void resetState() {
    // Posts an action that does nothing.
    BaseFragmentPage.runOnMain(this, null, ResetNoOpAction.INSTANCE, 1, null);
  }

  @Override
  public void clearViewCache() {
    this.viewCache.clear();
  }

  @Override
  public int getLayoutId() {
    return this.layoutResId;
  }

  @JavascriptInterface
  public final void navToDetail(final Object jsArgs) {
    BaseFragmentPage.runOnMain(this, null, new NavToDetailAction(jsArgs, this), 1, null);
  }

  @JavascriptInterface
  public final void navToLine(final Object jsArgs) {
    BaseFragmentPage.runOnMain(this, null, new NavToLineAction(jsArgs, this), 1, null);
  }

  @JavascriptInterface
  public final void playLineAudio(final Object jsArgs) throws JSONException {
    // Expects a JSON array of at least three entries, else getString throws JSONException; entry 0
    // must hold JSON for a Line.
    JSONArray array2 = new JSONArray(jsArgs.toString());

    String uri_ = array2.getString(1);
    uri_ = array2.getString(2);

    Json gson_holder_ = CommonUtilsKt.getJson();

    String string = array2.getString(0);

    Object lexer = gson_holder_.decodeFromString(SerializersKt.serializer(gson_holder_.getSerializersModule(),

            Reflection.typeOf(Line.class)

    ), ((String) string));

    BaseFragmentPage.runOnMain(this, null, PlayAudioNoOpAction.INSTANCE, 1, null);
  }

  @JavascriptInterface
  public final void showPlayer(final Object jsArgs) throws JSONException {
    // Array order is lineId, query, wordId; all three are read before posting, so a short array
    // throws on the calling thread.
    JSONArray json_array = new JSONArray(jsArgs.toString());
    final String lineId = json_array.getString(0);
    final String query = json_array.getString(1);
    final String wordId = json_array.getString(2);

    final class ShowPlayer
        extends Lambda
        implements Function0 {
      ShowPlayer() {
        super(0);
      }

      @Override
      public Object invoke() {
        NavigationHost nav_host = WordClickFragment.this.getNavigator();
        // Without a navigator nothing happens; a present navigator must be a
        // FragmentScreenNavigator, as it is cast.
        if (nav_host != null) {
          NavigationHost frag_navigator = ((FragmentScreenNavigator) nav_host).getHost();
          String page_key = WordClickFragment.this.getPageKey();

          String[] from_pairs = new String[]{"lineId", "query", "wordId"};

          // Opens the LinePlay screen from this page's key, with the three values keyed by name.
          frag_navigator.navigate("LinePlay",
                  page_key,
                  ((Map) MapsKt.mapOf(new Pair<>(from_pairs[0], ((Object) lineId)),
                          new Pair<>(from_pairs[1], ((Object) query)),
                          new Pair<>(from_pairs[2], ((Object) wordId)))), true);
        }

        return Unit.INSTANCE;
      }
    }

    BaseFragmentPage.runOnMain(this, null, new ShowPlayer(), 1, null);
  }

  /** The word list was scrolled by the user: the soft keyboard makes way for it. */
  public void onWebViewScrolled() {
    // Skipped when the fragment has no activity.
    if (getActivity() != null) {
      KeyboardUtils.hideKeyboard(getActivity());
    }
  }

  public void onViewReady() {
  }

  @Override
  public String getPageKeyPrefix() {
    return "wordClick";
  }

  public final class WordWebViewClient
      extends WebViewClient {
    public WordWebViewClient(
        final boolean A) {
    }

    @Override
    public void onPageStarted(
        final WebView wv,
        final String url,
        final Bitmap favicon
    ) {
      super.onPageStarted(wv, url, favicon);
    }

    @Override
    public void onPageFinished(
        final WebView wv,
        final String url_) {
      super.onPageFinished(wv, url_);

      WordClickFragment fragment = WordClickFragment.this;
      WordPageParam word_page_param = fragment.getPageParam();

      // Each finished load starts a fresh request with a new id at offset 0, so the first reply
      // goes to pullDownResponse.
      String string = CommonUtilsKt.newRequestId();
      word_page_param.requestId = string;

      WordClickFragment.this.getPageParam().offset = 0;

      DWebView web_view = fragment.webView;
      if (web_view != null) {
        Context context = fragment.requireContext();

        // The bundled script is injected before the words are requested.
        String string2 = "js/web.note.min.js";

        String injected_resource = CommonUtilsKt.readAsset(context, string2);

        web_view.evaluateJavascript(injected_resource);
      }

      WordClickFragment.this.getPresenter().getUserWords(WordClickFragment.this.getPageParam());
    }
  }
}
