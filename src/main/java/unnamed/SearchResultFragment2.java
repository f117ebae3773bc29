/*
 * Fragment that hosts a DSBridge web view showing the presenter's "word" page, and serves the
 * JavaScript calls that page makes. initData finds the web view through a view-id cache,
 * configures it, registers this fragment as its JavaScript object, then loads the page. loadData
 * then attaches the selection listener to that same view. Page calls come back through the
 * @JavascriptInterface methods: more results go to the lazily built SearchWordPresenter, and
 * detail, line and player requests go to the hosting activity. Search results return through
 * onSearchResult, which both notifies the PagerController and pushes the strings back into the
 * page.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.android.ui.widget.webview.CustomActionWebView;
import cn.dortaza.android.ui.widget.webview.TranslateActionWebView;
import cn.dortaza.mpp.model.NavToLineData;
import cn.dortaza.mpp.model.WordClick;
import cn.dortaza.mpp.model.query.SearchWordParam;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlinx.serialization.json.Json;

import org.json.JSONArray;
import org.json.JSONException;

import wendu.dsbridge.DWebView;

public final class SearchResultFragment2 extends BaseFragment implements SearchWordView {
    // Property reference handed to the isUpdating delegate
    public static final KProperty<?>[] PROPERTIES = new KProperty[]{new MutablePropertyReference1Impl(SearchResultFragment2.class, "isUpdating", "isUpdating()Z", 0)};

    /**
     * Created in the static initializer; it has no members.
     */
    public static final Companion Companion;

    /**
     * Views found by id, keyed by that id; it is emptied in onDestroyView and clearViewCache so
     * views from a destroyed hierarchy are not handed out again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Told on each search result whether the first result is long or short.
     */
    public final PagerController searchResultView;
    public int layoutId;

    /**
     * Filled on first use by SearchParamFactory; loadMore receives it, and its offset picks the
     * page handler in onSearchResult.
     */
    public final Lazy searchWordParam;

    /**
     * Despite the name, holds the SearchWordPresenter that getPresenter returns; it is built on
     * first access, so getAppStore must be usable by then.
     */
    public final Lazy adapter;

    /**
     * Boolean delegate starting at false; each assignment calls runOnMain through ParamObserver.
     */
    public final ReadWriteProperty isUpdating;

    /**
     * Inner class so that invoke can pass the enclosing fragment to the presenter as its view.
     */
    final class AdapterInitializer extends Lambda implements Function0 {
        AdapterInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            SearchResultFragment2 fragment = SearchResultFragment2.this;
            return new SearchWordPresenter(fragment, fragment.getAppStore());
        }
    }

    /**
     * The constructor flag is not stored, and both callbacks only forward to WebViewClient.
     */
    public final class SearchWebViewClient extends WebViewClient {
        public SearchWebViewClient(boolean z) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    public SearchResultFragment2(PagerController searchResultView) {
        super();
        Intrinsics.checkNotNullParameter(searchResultView, "searchResultView");
        this.searchResultView = searchResultView;
        this.layoutId = R.layout.fragment_search_word;
        this.searchWordParam = CommonUtilsKt.lazyOf(SearchParamFactory.INSTANCE);
        this.adapter = LazyKt.lazy(new AdapterInitializer());
        Boolean initialValue = Boolean.FALSE;
        this.isUpdating = new ParamObserver(initialValue, this);
    }

    @Override
    public SearchWordPresenter getPresenter() {
        // Kotlin's lazy runs AdapterInitializer on the first call only and returns that same
        // presenter afterwards.
        return (SearchWordPresenter) this.adapter.getValue();
    }

    public final SearchWordParam getSearchWordParam() {
        return (SearchWordParam) this.searchWordParam.getValue();
    }

    @Override
    public void setUpdating(boolean updating) {
        // PROPERTIES[0] is the property passed to the delegate; the boxed Boolean becomes its new
        // value.
        this.isUpdating.setValue(this, PROPERTIES[0], (Object) updating);
    }

    @JavascriptInterface
    public final void getMoreData(Object jsArgs) {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        this.getPresenter().loadMore(getSearchWordParam());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onSearchResult(String[] wordClickResponse) {
        Intrinsics.checkNotNullParameter(wordClickResponse, "wordClickResponse");
        // An empty array is rejected before wordClickResponse[0] is read, which would otherwise
        // throw ArrayIndexOutOfBoundsException.
        if (wordClickResponse.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        // Only the first string's length decides: 7 characters or more goes to onLongResult, and 6
        // or fewer, such as "banana", goes to onShortResult.
        if (wordClickResponse[0].length() > 6) {
            searchResultView.onLongResult(2);
        } else {
            searchResultView.onShortResult(2);
        }
        DWebView currentView = this.webView;
        if (currentView != null) {
            // Offset 0 means a fresh first page, sent to the page's "pullDownResponse"; any other
            // offset appends through "pullUpResponse". The whole array is passed either way.
            currentView.callHandler(this.getSearchWordParam().offset == 0 ? "pullDownResponse" : "pullUpResponse", wordClickResponse, ResponseReturnHandler.INSTANCE);
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @JavascriptInterface
    public final void navToDetail(Object jsArgs) {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        Json json = CommonUtilsKt.createJson();
        String text = jsArgs.toString();
        WordClick click = json.decodeFromString(WordClick.Companion.serializer(), text);
        // Only the clicked word and its source language come from the page; other arguments are
        // null, false or null.
        BaseFragment3.openWordDetail(this, click.word, (String) null, (String) null, click.fromLang, (String) null, false, null, 118, (Object) null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Look the web view up through the view cache, filling it on a miss
        View view = this.viewCache.get(R.id.dwebview);
        View cachedView = view;
        // Before the fragment's view exists getView returns null, so webView ends up null and
        // every later setup step below is skipped.
        if (view == null) {
            view = this.getView();
            if (view != null) {
                cachedView = view.findViewById(R.id.dwebview);
                if (cachedView != null) {
                    this.viewCache.put(R.id.dwebview, cachedView);
                } else {
                    cachedView = null;
                }
            } else {
                cachedView = null;
            }
        }

        // Throws ClassCastException if the view with id dwebview is not a TranslateActionWebView.
        TranslateActionWebView translateView = (TranslateActionWebView) cachedView;
        this.webView = translateView;
        if (translateView != null) {
            // Fixed list of three menu labels passed to setStayMenuList.
            translateView.setStayMenuList(CollectionsKt.listOf(new String[]{"复制", "粘贴", "剪切"}));
        }

        DWebView currentView = this.webView;
        if (currentView != null) {
            currentView.setWebViewClient(new SearchWebViewClient(false));
        }

        currentView = this.webView;
        if (currentView != null) {
            currentView.setWebChromeClient(new CustomWebChromeClient());
        }

        currentView = this.webView;
        if (currentView != null) {
            // Registers this fragment with a null namespace, exposing its @JavascriptInterface
            // methods to the page.
            currentView.addJavascriptObject(this, null);
        }

        currentView = this.webView;
        if (currentView != null) {
            // The page is loaded last, after the client, chrome client and JavaScript object are
            // already attached to the view.
            currentView.loadUrl(BasePresenter.getPageUrl(this.getPresenter(), "word", null, 2, (Object) null));
        }

    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @JavascriptInterface
    public final void navToLine(Object jsArgs) {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        Json json = CommonUtilsKt.createJson();
        String text = jsArgs.toString();
        NavToLineData data = json.decodeFromString(NavToLineData.Companion.serializer(), text);
        MainActivity activity = this.getMainActivity();
        if (activity != null) {
            activity.navToLine(data);
        }

    }

    @Override
    public void loadData() {
        // Uses the web view stored by initData; if that lookup found no view, no listener is
        // attached.
        TranslateActionWebView translateView = (TranslateActionWebView) this.webView;
        if (translateView != null) {
            translateView.setSelectionClickListener(new SelectionListener() {
                @Override
                public void onSelectionClick(CustomActionWebView.SelectionType selectionType, String selectedText, String sourceSentence, String selectedContext, String selectedTranslateMeaning) {
                    Intrinsics.checkNotNullParameter(selectionType, "selectionType");
                    Intrinsics.checkNotNullExpressionValue(SearchResultFragment2.this.requireContext(), "requireContext()");
                    // COMPARE forwards the selection only when selectedText is non-null, with a
                    // null sentence or context replaced by "".
                    if (selectionType == CustomActionWebView.SelectionType.COMPARE) {
                        if (selectedText != null) {
                            MainActivity activity = SearchResultFragment2.this.getMainActivity();
                            if (activity != null) {
                                String sentence;
                                if (sourceSentence == null) {
                                    sentence = "";
                                } else {
                                    sentence = sourceSentence;
                                }

                                String contextText;
                                if (selectedContext == null) {
                                    contextText = "";
                                } else {
                                    contextText = selectedContext;
                                }

                                activity.onLineSelected(selectedText, sentence, contextText);
                            }
                        }
                    } else if (selectionType != CustomActionWebView.SelectionType.EDIT && selectionType == CustomActionWebView.SelectionType.TRANSLATE) {
                        String word;
                        if (selectedTranslateMeaning == null) {
                            word = "";
                        } else {
                            word = selectedTranslateMeaning;
                        }

                        BaseFragment3.openWordDetail(SearchResultFragment2.this, word, (String) null, (String) null, (String) null, sourceSentence, false, null, 78, (Object) null);
                    }

                }

                @Override
                public void onTextSelected(String selectedText, String selectionSentence) {
                    Intrinsics.checkNotNullParameter(selectedText, "selectedText");
                    Intrinsics.checkNotNullParameter(selectionSentence, "selectionSentence");
                }

                @Override
                public void onSelectionChanged(String selectedText, String selectionSentence) {
                    Intrinsics.checkNotNullParameter(selectedText, "selectedText");
                    Intrinsics.checkNotNullParameter(selectionSentence, "selectionSentence");
                }
            });
        }

    }

    @JavascriptInterface
    public final void showPlayer(Object jsArgs) throws JSONException {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        // Expects a JSON array of at least three elements; a shorter array or a non-array makes
        // JSONException escape to the bridge caller.
        JSONArray array = new JSONArray(jsArgs.toString());
        String lineId = array.getString(0);
        String secondArg = array.getString(1);
        String thirdArg = array.getString(2);
        MainActivity activity = this.getMainActivity();
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(lineId, "lineId");
            // The first element is the line id; the second and third are passed on unchanged.
            activity.openLinePlay(lineId, secondArg, thirdArg);
        }

    }

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
