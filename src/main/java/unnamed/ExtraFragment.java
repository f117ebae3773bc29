/*
 * Hosts a web page in a DWebView and acts as its JavaScript bridge for news search. onViewCreated
 * finds the web view, registers this fragment as its JavaScript object and loads the "searchNews"
 * URL, after which the page calls navTo, navToLine, onAjaxRequest and moreData. A
 * SearchNewsPresenter, created on the first getViewModel call, does the search work. Its results
 * come back through onResult, which sends the current query and the data to the page's "response"
 * handler; until onViewCreated has found a web view, onResult does nothing.
 */
package unnamed;

import cn.dortaza.android.R;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.android.ui.widget.webview.TranslateActionWebView;
import cn.dortaza.mpp.model.NavToLineData;
import cn.dortaza.mpp.model.News;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.serialization.json.Json;

public final class ExtraFragment extends BaseFragment implements SearchNewsCallback {
    public static final int INITIAL_INDEX;
    public int layoutId;
    public final PagerController searchResultView;
    public final Lazy searchStateLazy;
    public final Lazy viewModelLazy;
    /**
     * Caches views looked up by id; onDestroyView and clearViewCache clear it so views from a
     * destroyed layout are not reused.
     */
    public Map<Integer, View> viewCache;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onResult(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        DWebView dWebView = this.webView;
        if (dWebView != null) {
            // The page receives a two-element array: the current query, then the result data.
            dWebView.callHandler("response", new String[] {getSearchState().query, data}, NoOpCallback.INSTANCE);
        }
    }

    @JavascriptInterface
    public final void navTo(Object jsArgs) {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        Json client = CommonUtilsKt.createJson();
        String json = jsArgs.toString();
        // Parses the page's argument as News JSON; Android calls JavaScript interface methods on a
        // background thread, and the navigation itself goes through runOnMain$default.
        News news = client.decodeFromString(News.Companion.serializer(), json);
        BaseFragmentPage.runOnMain$default(this, null, () -> {
            MainActivity activity = getMainActivity();
            // No navigation happens if the fragment has no MainActivity at that point.
            if (activity != null) {
                activity.searchText(news.url, false);
            }
            return Unit.INSTANCE;
        }, 1, null);
    }

    @JavascriptInterface
    public final void navToLine(Object jsArgs) {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        Json client = CommonUtilsKt.createJson();
        String json = jsArgs.toString();
        NavToLineData navToLineData = client.decodeFromString(NavToLineData.Companion.serializer(), json);
        // docType is overwritten with 4 on every call, whatever the page sent.
        navToLineData.docType = 4;
        BaseFragmentPage.runOnMain$default(this, null, () -> {
            MainActivity activity = getMainActivity();
            if (activity != null) {
                activity.navToLine(navToLineData);
            }
            return Unit.INSTANCE;
        }, 1, null);
    }

    @JavascriptInterface
    public final void onAjaxRequest(Object jsArg, CompletionHandler<String> handler) {
        Intrinsics.checkNotNullParameter(jsArg, "jsArg");
        Intrinsics.checkNotNullParameter(handler, "handler");
        SearchNewsPresenter viewModel = getViewModel();
        HandlerCallback handlerCallback = new HandlerCallback(handler);
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(jsArg, "jsArg");
        Intrinsics.checkNotNullParameter(handlerCallback, "function");
        // Returns at once: the request runs in a coroutine launched in the presenter's scope, and
        // HandlerCallback, when invoked with a string, completes the page's handler.
        BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchRequestTask(jsArg, viewModel, handlerCallback, null));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        View view;
        // Looks the web view up through viewCache and stores it on the first find; if the fragment
        // has no view or no R.id.webView child, webView stays null and no page is loaded.
        if (this.viewCache.containsKey(Integer.valueOf(R.id.webView))) {
            view = (View) this.viewCache.get(Integer.valueOf(R.id.webView));
        } else {
            View view3 = this.getView();
            if (view3 == null) {
                view = null;
            } else {
                view = view3.findViewById(R.id.webView);
                if (view == null) {
                    view = null;
                } else {
                    this.viewCache.put(Integer.valueOf(R.id.webView), view);
                }
            }
        }
        TranslateActionWebView translateWebView = (TranslateActionWebView) view;
        this.webView = translateWebView;
        if (translateWebView != null) {
            // Registered before loadUrl, so the bridge methods are in place when the page starts.
            translateWebView.addJavascriptObject(this, null);
        }
        DWebView dWebView2 = this.webView;
        if (dWebView2 != null) {
            dWebView2.loadUrl(BasePresenter.buildUrl$default(getViewModel(), "searchNews", null, 2, null));
        }
    }

    public ExtraFragment(PagerController searchResultView) {
        Intrinsics.checkNotNullParameter(searchResultView, "searchResultView");
        this.viewCache = new LinkedHashMap<>();
        this.searchResultView = searchResultView;

        final ExtraFragment extraFragment = this;
        // Built on the first getViewModel call rather than at construction, so getAppStore is read
        // only when the presenter is first needed.
        this.viewModelLazy = LazyKt.lazy(() -> {
            AppComponent appComponent = extraFragment.getAppStore();
            return new SearchNewsPresenter(extraFragment, appComponent);
        });

        this.layoutId = R.layout.extra_fragment_web_view;
        this.searchStateLazy = CommonUtilsKt.lazyOf(DefaultSearchStateFactory.INSTANCE);
    }

    @Override
    public SearchNewsPresenter getViewModel() {
        return (SearchNewsPresenter) viewModelLazy.getValue();
    }

    public final SearchState getSearchState() {
        return (SearchState) searchStateLazy.getValue();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @JavascriptInterface
    public final void moreData(Object jsArgs) {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        // The page's arguments are not used; the next search runs with the current SearchState.
        getViewModel().searchNews(getSearchState());
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void bindClickListeners() {
    }
}
