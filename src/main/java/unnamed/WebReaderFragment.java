/*
 * Reader-mode screen that shows article HTML in a bridge web view and connects page script to
 * native code. onViewCreated finds the web view, installs ReaderWebViewClient and the chrome
 * client, and registers this object with the bridge. bindViews loads a blank page, and once the
 * client is installed the first onPageFinished calls loadHtmlContent with the content argument.
 * loadHtmlContent renders through PageRenderer, splices the asset scripts in before </head>, and
 * passes the result to HtmlLoadAction via runTask. Script calls back through cutWord, whose
 * handlers wait in pendingCallbacks until onCutWordResult, and through getParagraphsFinish, which
 * posts paragraphs to callbackUrl.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;

import cn.dortaza.android.R;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.android.ui.widget.webview.CustomActionWebView;
import cn.dortaza.android.ui.widget.webview.TranslateActionWebView;
import cn.dortaza.mpp.model.CutWord;
import cn.dortaza.mpp.model.Document;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 专门用来做阅读模式的fragment
 */
public final class WebReaderFragment extends BaseFragment implements CutWordView {
    /**
     * Views found by id, filled lazily by findViewCached. onDestroyView and clearViewCache empty it
     * so views from an old layout are not returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Script handlers from cutWord, keyed by the millisecond time of the request. onCutWordResult
     * removes the entry with the matching id. A request made in a millisecond that is already a key
     * takes the next free value instead.
     */
    public final Map<Long, CompletionHandler<Object>> pendingCallbacks = new LinkedHashMap<>();
    /**
     * A single WebReaderPresenter built by LazyViewModel on first use; getPresenter and cutWord
     * both go through it.
     */
    public final Lazy viewModel$delegate = CommonUtilsKt.lazyOf(new LazyViewModel());
    public int layoutRes = R.layout.fragment_web_reader;
    /**
     * Like url, content and lineId below, this is read from the arguments on first use and is ""
     * when missing.
     */
    public final Lazy title$delegate = CommonUtilsKt.lazyOf(new TitleArg());
    public final Lazy url$delegate = CommonUtilsKt.lazyOf(new UrlArg());
    public final Lazy content$delegate = CommonUtilsKt.lazyOf(new ContentArg());
    /**
     * The argument key read here is "lineID", with a capital D.
     */
    public final Lazy lineId$delegate = CommonUtilsKt.lazyOf(new LineIdArg());

    public static final Object[] $$delegatedProperties = new Object[0];
    public static final CompanionHolder Companion = new CompanionHolder(null);
    public ReaderState readerState;

    {
        new Document(null, null, null, 0L, 0L, 0, null, 127);
    }

    /**
     * Set by the first onPageFinished so the reader HTML is injected once per view; onDestroyView
     * clears it. Loading that HTML finishes a page again, and the flag makes that second event do
     * nothing.
     */
    public boolean pageLoaded;
    /**
     * Written by every loadHtmlContent call, null included; getParagraphsFinish posts paragraphs
     * only while this is non-null.
     */
    public String callbackUrl;

    /**
     * The latest paragraph JSON from the page, sent as the body of the callback request.
     */
    public String paragraphsJson;

    /**
     * When present and not hidden, onBackPressed hides it instead of letting the back press go on.
     */
    public BottomSheetBehavior<ViewGroup> bottomSheetBehavior;

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public void bindViews() {
        // The blank page is loaded so that its page-finished event, seen by ReaderWebViewClient,
        // starts the real content load. The close button lookup below expects the layout to
        // contain closeReaderModeBtn, since a null view would throw.
        WebView view = this.webView;
        if (view != null) {
            view.loadDataWithBaseURL(null, "<html></html>", "text/html", "UTF-8", null);
        }

        // 设置阅读模式的文本选择监听器
        TranslateActionWebView readerView = this.webView;
        if (readerView != null) {
            readerView.setSelectionClickListener(new SelectionClickListener() {
                @Override
                public void onSelectionAction(CustomActionWebView.SelectionType selectionType, String title, String content, String startId, String endId) {
                    // Selection actions are only null-checked; searching goes through the two
                    // methods below.
                    Intrinsics.checkNotNullParameter(selectionType, "selectionType");
                }

                @Override
                public void onSearchText(String selectedText, String selectionSentence) {
                    Intrinsics.checkNotNullParameter(selectedText, "selectedText");
                    Intrinsics.checkNotNullParameter(selectionSentence, "selectionSentence");
                    // Nothing happens when getMainActivity returns null.
                    MainActivity activity = WebReaderFragment.this.getMainActivity();
                    if (activity != null) {
                        activity.searchText(selectedText, false);
                    }
                }

                @Override
                public void onSearchSelectedText(String selectedText, String selectionSentence) {
                    Intrinsics.checkNotNullParameter(selectedText, "selectedText");
                    Intrinsics.checkNotNullParameter(selectionSentence, "selectionSentence");
                    MainActivity activity = WebReaderFragment.this.getMainActivity();
                    if (activity != null) {
                        // Unlike onSearchText, this passes the sentence and the url argument along
                        // with the selection.
                        WebUtilsKt.searchSelectedText(
                            activity,
                            selectedText,
                            selectionSentence,
                            (String) WebReaderFragment.this.url$delegate.getValue(),
                            null,
                            null,
                            true,
                            null,
                            88
                        );
                    }
                }
            });
        }

        ((FloatingActionButton) findViewCached(R.id.closeReaderModeBtn)).setOnClickListener(
            new WebPlayerClickListener(this)
        );
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // This is null when the layout has no webview, and then every setup step below is skipped.
        this.webView = (TranslateActionWebView) findViewCached(R.id.webview);
        TranslateActionWebView view = this.webView;

        // 设置页面变化监听
        if (view != null) {
            // Cancels SSL errors and starts the one-time content load when the first page
            // finishes.
            WebViewClient readerristener = new ReaderWebViewClient(false);
            view.setWebViewClient(readerristener);
        }

        // 设置浏览器变化，页面变化监听器
        DWebView chromeView = this.webView;
        if (chromeView != null) {
            WebChromeClient readerChromeListener = new ReaderWebChromeClient();
            chromeView.setWebChromeClient(readerChromeListener);
        }

        // 将当前对象注册为JS接口
        DWebView bridgeView = this.webView;
        if (bridgeView != null) {
            // Page script can reach only the methods marked @JavascriptInterface.
            bridgeView.addJavascriptObject(this, null);
        }

        TitleBarFragment.setToolbarTitle(this, "阅读模式", null, 2, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
        // Reset so that a recreated view's first page finish loads the content again.
        this.pageLoaded = false;
    }

    /**
     * Returns the cached view, or finds it under the root view and caches it. Returns null when
     * there is no root or no match. Nulls are not cached, so a later call looks again.
     */
    public View findViewCached(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 != null && (view = view2.findViewById(id)) != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public BasePresenter getPresenter() {
        return (WebReaderPresenter) this.viewModel$delegate.getValue();
    }

    @Override
    public String getPageName() {
        return "webReader";
    }

    public final void loadHtmlContent(final String html, String callback) {
        Intrinsics.checkNotNullParameter(html, "content");
        // Overwrites any earlier value, so a later call with null stops paragraphs from being
        // posted for the earlier load.
        callbackUrl = callback;
        // The page is rendered against the url argument, with the title and bridge chosen by
        // getPageRenderer.
        RenderedPage content = getPageRenderer().render((String) this.url$delegate.getValue(), html);
        // The four assets are read again on every call.
        String js = CommonUtilsKt.readAssetText(requireContext(), "js/cut.js");
        String dsbridge = CommonUtilsKt.readAssetText(requireContext(), "js/dsbridge.js");
        String websdk = CommonUtilsKt.readAssetText(requireContext(), "js/web.note.min.js");
        final String readerParse = CommonUtilsKt.readAssetText(requireContext(), "script/readHtmlText.js");
        // With no rendered html, the page is an empty string. Otherwise every "</head>" is
        // replaced by a viewport meta tag, a margin style, an onload script and the four assets as
        // inline scripts, in the order cut.js, dsbridge.js, readHtmlText.js, web.note.min.js; html
        // without "</head>" gets nothing injected. The onload script narrows each img or video
        // wider than the screen to 96% width with auto height, then calls handleLoad with action
        // text.
        String reader = content.html != null ? content.html.replace("</head>", "\n    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\">\n    <style>body { margin-bottom: 0px; }</style>\n    <script type='text/javascript'>\n    // 为什么要使用onload https://juejin.cn/post/6844903504025223176\n    window.onload = function(){\n  var objs = Array.from(document.getElementsByTagName(\"img\")).concat(Array.from(document.getElementsByTagName(\"video\")));\n  for (var i = 0; i < objs.length; i++) {\n    var imageWidth = objs[i].clientWidth;\n    var imageHeight = objs[i].clientHeight;\n    if (imageWidth > window.screen.width) {\n      objs[i].style.width = \"96%\";\n      objs[i].style.height = \"auto\";\n    }\n  }\n  const params = {'action':'text'}\nhandleLoad(params)}\n</script><script>" + js + "</script><script>" + dsbridge + "</script><script>" + readerParse + "</script><script>" + websdk + "</script></head>") : "";

        final String html1 = reader;
        // Defers the load twice: the outer task queues an inner runTask that hands the finished
        // html to HtmlLoadAction.
        final class LoadPageAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                WebReaderFragment fragment = WebReaderFragment.this;
                BaseFragmentPage.runTask(fragment, null, new HtmlLoadAction(fragment, html1), 1, null);
                return Unit.INSTANCE;
            }

            public LoadPageAction() {
                super(0);
            }
        }
        BaseFragmentPage.runTask(this, null, new LoadPageAction(), 1, null);
    }

    @Override
    public boolean onBackPressed() {
        BottomSheetBehavior bottomSheetBehavior = this.bottomSheetBehavior;
        // State 5 is STATE_HIDDEN. A visible sheet is hidden and the back press is consumed by
        // returning true; otherwise false leaves back handling to the caller.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() != 5) {
            BottomSheetBehavior behavior = this.bottomSheetBehavior;
            if (behavior != null) {
                behavior.setState(5);
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Called by page script with an async handler; the reply comes later through onCutWordResult,
     * not as a return value.
     */
    @JavascriptInterface
    public final void cutWord(Object jsArgs, CompletionHandler<Object> handler) {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        Intrinsics.checkNotNullParameter(handler, "handler");
        // Ids follow the clock: two calls in millisecond 1000 get 1000 and 1001, and a third would
        // get 1002.
        long timestamp = CommonUtilsKt.getNowEpochMillis();
        while (this.pendingCallbacks.containsKey(timestamp)) {
            timestamp++;
        }
        // The handler stays here until onCutWordResult receives this id; the presenter gets the
        // same id.
        this.pendingCallbacks.put(timestamp, handler);
        WebReaderPresenter current = (WebReaderPresenter) this.viewModel$delegate.getValue();
        current.getClass();
        Intrinsics.checkNotNullParameter(jsArgs, "args");
        current.cutWord(jsArgs, timestamp);
    }

    @JavascriptInterface
    public final void cutWordResult(Object jsArgs) {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        Json gson = CommonUtilsKt.getJson();
        String jsonOriginString = jsArgs.toString();
        // Decodes the string form of jsArgs as a JSON list of CutWord and only prints it; input
        // that is not such a list makes decodeFromString throw.
        List<CutWord> companion = gson.decodeFromString(BuiltinSerializersKt.ListSerializer(CutWord.Companion.serializer()), jsonOriginString);
        String message = "decodeFromString = " + companion;
        System.out.println(message);
    }

    @Override
    public void onCutWordResult(long sourceId, String cutResult) {
        Intrinsics.checkNotNullParameter(cutResult, "words");
        // remove makes each handler complete at most once; an unknown or already used id does
        // nothing.
        CompletionHandler<Object> remove = this.pendingCallbacks.remove(sourceId);
        if (remove != null) {
            remove.complete(cutResult);
        }

    }

    @JavascriptInterface
    public final void highlightWord(Object data) {
        Intrinsics.checkNotNullParameter(data, "word");

        MainActivity parentActivity = getMainActivity();
        if (parentActivity != null) {
            // Searches the string form of the word, tied to the lineID argument; unlike the
            // selection path, no sentence or url is passed.
            WebUtilsKt.searchSelectedText(parentActivity, data.toString(), null, null, null, (String) lineId$delegate.getValue(), false, null, 110);
        }
    }


    @JavascriptInterface
    public final void highlightLine(Object data) {
        Intrinsics.checkNotNullParameter(data, "lineId");
    }

    @JavascriptInterface
    public final void getParagraphsFinish(Object jsArgs) {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        // Kept even when no callback url is set, replacing any earlier value.
        this.paragraphsJson = jsArgs.toString();
        if (this.callbackUrl != null) {
            final class ParagraphsAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    WebReaderFragment fragment = WebReaderFragment.this;
                    CallbackRequest request = new CallbackRequest(fragment);
                    // callbackUrl and paragraphsJson are read when the task runs, not when it was
                    // queued, so a later call or a loadHtmlContent in between changes what is
                    // sent; checkNotNull throws if callbackUrl has become null by then.
                    String url = WebReaderFragment.this.callbackUrl;
                    Intrinsics.checkNotNull(url);
                    // The request is addressed to callbackUrl through CallbackUrlHolder and
                    // carries the paragraphs as a JsonBody.
                    request.setCallback(new CallbackUrlHolder(url));
                    String paragraphs = WebReaderFragment.this.paragraphsJson;
                    JsonBody body = new JsonBody(paragraphs);
                    request.body = body;
                    request.start(new CallbackResultHandler());
                    return Unit.INSTANCE;
                }

                public ParagraphsAction() {
                    super(0);
                }
            }

            BaseFragmentPage.runTask(this, null, new ParagraphsAction(), 1, null);
        }

    }

    public static final class CompanionHolder {
        public CompanionHolder(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Gives CallbackRequest the url as given and "" as its suffix.
     */
    public static final class CallbackUrlHolder implements CallbackUrlProvider, CallbackSuffixProvider {
        public final String callBackUrl;

        public CallbackUrlHolder(String callBackUrl) {
            Intrinsics.checkNotNullParameter(callBackUrl, "callBackUrl");
            this.callBackUrl = callBackUrl;
        }

        @Override
        public String getCallBackUrl() {
            return this.callBackUrl;
        }

        @Override
        public String getCallBackSuffix() {
            return "";
        }
    }

    public final class ReaderWebViewClient extends WebViewClient {
        public ReaderWebViewClient(boolean flag) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request, so such a page does not load here.
            if (handler != null) {
                handler.cancel();
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A null view is ignored and does not set pageLoaded.
            if (view != null && !pageLoaded) {
                pageLoaded = true;
                // The content load is posted through runOnUi rather than run inside the client
                // callback.
                WebReaderFragment.this.runOnUi(new PageLoadedAction(WebReaderFragment.this));
            }

        }

        private final class PageLoadedAction extends Lambda implements Function0 {
            public final WebReaderFragment fragment;

            @Override
            public Object invoke() {
                WebReaderFragment target = fragment;
                // Passes a null callback, which clears any callbackUrl set by an earlier
                // loadContent.
                target.loadHtmlContent((String) target.content$delegate.getValue(), null);
                return Unit.INSTANCE;
            }

            public PageLoadedAction(WebReaderFragment fragment) {
                super(0);
                this.fragment = fragment;
            }
        }
    }

    private final class LazyViewModel extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            WebReaderFragment fragment = WebReaderFragment.this;
            AppComponent appMvpComponent = fragment.getAppComponent();
            // Ties the presenter to this fragment as its view and to the app component.
            return new WebReaderPresenter(fragment, appMvpComponent);
        }

        public LazyViewModel() {
            super(0);
        }
    }

    private final class TitleArg extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            String title = WebReaderFragment.this.getStringArg("title");
            return title == null ? "" : title;
        }

        public TitleArg() {
            super(0);
        }
    }

    private final class UrlArg extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            String url = WebReaderFragment.this.getStringArg("url");
            return url == null ? "" : url;
        }

        public UrlArg() {
            super(0);
        }
    }

    private final class ContentArg extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            String content = WebReaderFragment.this.getStringArg("content");
            return content == null ? "" : content;
        }

        public ContentArg() {
            super(0);
        }
    }

    private final class LineIdArg extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            String lineId = WebReaderFragment.this.getStringArg("lineID");
            return lineId == null ? "" : lineId;
        }

        public LineIdArg() {
            super(0);
        }
    }

    /** The reader's web view (R.id.webview). */
    public TranslateActionWebView webView;

    /** The arguments the reader was opened with, as a map. */
    public Map<String, Object> argumentMap;

    /** Told about the reader's events (sheet closed and such) by the browser page. */
    public ReaderEventHandler eventHandler;

    /** Loads html in the reader; callback is the url the paragraphs are posted to, or null. */
    public final void loadContent(String html, String callback) {
        loadHtmlContent(html, callback);
    }

    public final void applyArguments(Bundle bundle) {
        setArguments(bundle);
    }

    /** The string argument key (from the arguments map or the bundle). */
    public final String getStringArg(String key) {
        // The string param lookup wins; the Bundle is read only when that lookup gives null.
        String value = getStringParam(key);
        if (value == null && getArguments() != null) {
            value = getArguments().getString(key);
        }
        return value;
    }

    public final void runOnUi(Function0<?> block) {
        BaseFragmentPage.runOnMain(this, null, block);
    }

    /** Makes the page the reader shows from the article html. */
    public final PageRenderer getPageRenderer() {
        AppComponent component = getAppComponent();
        // Without an app component, or when osUtils is not an AppBridgeImpl, the renderer gets a
        // null bridge.
        OsUtils bridge = component != null ? component.osUtils : null;
        // The title comes from the title argument, and is "" when that argument is absent.
        return new PageRenderer((String) this.title$delegate.getValue(), bridge instanceof AppBridgeImpl ? (AppBridgeImpl) bridge : null);
    }
}
