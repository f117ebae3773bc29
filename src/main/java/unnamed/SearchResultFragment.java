/*
 * Hosts a web page that searches documents for a word. When the view is created, it looks up the
 * web view, configures it, exposes this fragment to the page's JavaScript and loads the
 * presenter's "searchDoc" URL. Once the page finishes loading, a non-blank word argument is passed
 * to setSearchWord, which updates the lazily built request and asks the presenter to search.
 * Results arrive in onSearchResult, which shows or hides pager tab 1 and forwards the query, the
 * refresh flag and the result to the page's "response" handler. The page calls back through
 * moreData, navToLine and showPlayer.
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
import cn.dortaza.android.ui.widget.webview.NestedScrollWebView;
import cn.dortaza.android.ui.widget.webview.TranslateActionWebView;
import cn.dortaza.mpp.model.NavToLineData;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import androidx.core.os.BundleKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;

import org.json.JSONArray;
import org.json.JSONException;

import wendu.dsbridge.DWebView;

public final class SearchResultFragment extends BaseFragment implements SearchCallback, ChildVisibilityListener {

    public static final Companion Companion= new Companion(null);

    /**
     * Set only by newInstance and handed to the web view in bindWebViewListeners.
     */
    public ScrollListener scrollListener;

    /**
     * Optional pager whose tab 1 is shown or hidden depending on the size of each result.
     */
    public PagerController resultPager;

    /**
     * View lookups by id, filled in onViewCreated and cleared when the view is destroyed so stale
     * views are not reused.
     */
    public Map<Integer, View> viewCache;


    /**
     * Presenter built on first access from this fragment and its app component.
     */
    public final Lazy dataSourceDelegate;

    public int layoutRes;

    /**
     * Read from the arguments on first access. requireArguments throws if the fragment has no
     * arguments.
     */
    public final Lazy fragmentIndexDelegate;

    /**
     * The "word" argument, or an empty string when it is absent.
     */
    public final Lazy wordDelegate;

    /**
     * Last query actually sent. It stays null until the first search, so onResume does nothing
     * before then.
     */
    public String lastWord;

    /**
     * One request object that is reused and mutated for every search and every further page.
     */
    public final Lazy requestDelegate;

    public static final String getWord(SearchResultFragment searchResultFragment) {

        return (String) searchResultFragment.wordDelegate.getValue();
    }

    /**
     * All delegates are lazy, so arguments are read only on first use, after newInstance has
     * attached them.
     */
    public SearchResultFragment() {
        
        super();
        this.viewCache =new LinkedHashMap<>();
        final class PresenterProvider extends Lambda implements Function0 
        {
            public PresenterProvider() {
                super(0);
            }

            @Override 
            public Object invoke() {
                final SearchResultFragment fragment = SearchResultFragment.this;
                Companion companion = SearchResultFragment.Companion;
                AppComponent appComponent = fragment.getAppComponent();
                return new SearchLinePresenter(fragment,appComponent);

            }
        }
        this.dataSourceDelegate =LazyKt.lazy(new PresenterProvider());
        this.layoutRes=R.layout.fragment_search_doc;
        final class FragmentIndexProvider extends Lambda implements Function0

        {
            public FragmentIndexProvider() {
                super(0);
            }

            @Override 
            public Object invoke() {
               
                return SearchResultFragment.this.requireArguments().getInt("fragmentIndex");

            }
        }
        this.fragmentIndexDelegate =CommonUtilsKt.lazyOf(new FragmentIndexProvider());
        final class WordProvider extends Lambda implements Function0
        {
            public WordProvider() {
                super(0);
            }

            @Override 
            public Object invoke() {
                
                String stringParam =SearchResultFragment.this.getStringParam("word");
                if (stringParam == null) {
                    stringParam = "";
                }
                return stringParam;

            }
        }
        this.wordDelegate =CommonUtilsKt.lazyOf(new WordProvider());
        final class RequestProvider extends Lambda implements Function0
        {
            public RequestProvider() {
                super(0);
            }

            @Override 
            public Object invoke() {
                
                // The request starts with the word argument as its query.
                return new SearchDocParam(SearchResultFragment.getWord(SearchResultFragment.this),0L, false,false,14);

            }
        }
        this.requestDelegate =CommonUtilsKt.lazyOf(new RequestProvider());
    }

    @Override
    public SearchLinePresenter getDataSource() {

        return (SearchLinePresenter) this.dataSourceDelegate.getValue();
    }
    
    public final SearchDocParam getRequest() {

        return (SearchDocParam) this.requestDelegate.getValue();
    }
    
    @Override 
    public void clearViewCache() {
        
        this.viewCache.clear();
    }
    
    @Override 
    public int getLayoutId() {
        
        return this.layoutRes;
    }
    
    @Override 
    public void onResume() {
        super.onResume();
        // Marks the next response as a refresh. onSearchResult clears the flag after sending, so
        // if lastWord is null the flag stays set until the next result.
        getRequest().refresh =true;
        setSearchWord(this.lastWord);
    }
    
    @Override 
    public void onDestroyView() {
        
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override 
    public void onSearchResult(String searchResult) {
        Intrinsics.checkNotNullParameter(searchResult, "searchResult");
        // A result longer than 10 characters shows tab 1. A result of length 10 or less hides it.
        if (searchResult.length() > 10) {
            PagerController pagerController = this.resultPager;
            if (pagerController != null) {
                pagerController.showTab(1);
            }
        } else {
            PagerController pagerController = this.resultPager;
            if (pagerController != null) {
                pagerController.hideTab(1);
            }
        }
        DWebView bridgeWebView = this.webView;
        if (bridgeWebView != null) {
            // The page receives the query, the refresh flag as "true" or "false", and the raw
            // result. No reply callback is registered.
            bridgeWebView.callHandler("response", new String[]{getRequest().query, String.valueOf(getRequest().refresh), searchResult}, null);
        }
        // Cleared so later pages fetched through moreData reach the page as non-refresh responses.
        getRequest().refresh = false;
    }
    
    public final void setSearchWord(String word) {
        // Ignored until the page is ready or when the word is null. In that case lastWord and the
        // request stay unchanged.
        if (isPageReady() && word != null) {
            // Stored in whole seconds. For example, 5999 ms becomes 5.
            getRequest().lastModifyTime = CommonUtilsKt.getNowEpochMillis() / ((long) 1000);
            SearchDocParam request = getRequest();
            Objects.requireNonNull(request);
            Intrinsics.checkNotNullParameter(word, "<set-?>");
            request.query = word;
            // Remembered so onResume can repeat the same query.
            this.lastWord = word;
            getDataSource().searchLine(getRequest());
        }
    }
    
    /** The page is attached and its web view is set, so a search result can reach it. */
    public final boolean isPageReady() {
        return isViewAttached() && this.webView != null;
    }

    @Override 
    public void onViewCreated(Bundle bundle) {
        // The web view is looked up once and then served from viewCache until the cache is
        // cleared.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(R.id.dwebview);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(R.id.dwebview);
                if (view != null) {
                    map.put(R.id.dwebview, view);
                }
            }
        }
        // The same view object is used below under its web view supertypes. Each use is skipped
        // when the lookup found nothing.
        this.webView = (TranslateActionWebView) view;
        TranslateActionWebView translateActionWebView = this.webView;
        if (translateActionWebView != null) {
            // Keeps the copy, paste and cut entries in the selection menu.
            translateActionWebView.setStayMenuList(CollectionsKt.listOf(new String[]{"复制", "粘贴", "剪切"}));
        }
        NestedScrollWebView nestedScrollWebView = this.webView;
        if (nestedScrollWebView != null) {
            nestedScrollWebView.setFragmentIndex(((Number) this.fragmentIndexDelegate.getValue()).intValue());
        }
        WebView clientWebView = this.webView;
        if (clientWebView != null) {
            // This client starts the initial search when the page finishes loading.
            clientWebView.setWebViewClient(new SearchPageClient());
        }
        DWebView dWebView = this.webView;
        if (dWebView != null) {
            // Exposes this fragment's @JavascriptInterface methods to the page, with a null
            // namespace.
            dWebView.addJavascriptObject(this, null);
        }
        DWebView pageWebView = this.webView;
        if (pageWebView != null) {
            // Loads the presenter-built "searchDoc" page. Searching waits for onPageFinished.
            pageWebView.loadUrl(BasePresenter.buildUrl$default(getDataSource(), "searchDoc", null, 2, null));
        }
    }
    
    @Override 
    public void bindWebViewListeners() {
        NestedScrollWebView nestedScrollWebView = this.webView;
        if (nestedScrollWebView != null) {
            nestedScrollWebView.setOnScrollChangedCallback(this.scrollListener);
        }
        TranslateActionWebView translateActionWebView = this.webView;
        if (translateActionWebView != null) {
            translateActionWebView.setSelectionClickListener(new SelectionListener() { 

                @Override
                public void onActionClick(CustomActionWebView.SelectionType selectionType, String lineId, String sentence, String extra, String selectedText) {
                    Intrinsics.checkNotNullParameter(selectionType, "selectionType");
                    Intrinsics.checkNotNullExpressionValue(SearchResultFragment.this.requireContext(), "requireContext()");
                    CustomActionWebView.SelectionType compareType = CustomActionWebView.SelectionType.COMPARE;
                    String defaultText = "";
                    // COMPARE needs a line id and the main activity. A null sentence becomes ""
                    // before defaultText is overwritten with extra, so the order of these two
                    // assignments matters.
                    if (selectionType == compareType) {
                        if (lineId != null) {
                            MainActivity mainActivity = SearchResultFragment.this.getMainActivity();
                            if (mainActivity != null) {
                                if (sentence == null) {
                                    sentence = defaultText;
                                }
                                if (extra != null) {
                                    defaultText = extra;
                                }
                                mainActivity.onLineSelected(lineId, sentence, defaultText);
                            }
                        }
                    } else if (selectionType != CustomActionWebView.SelectionType.EDIT && selectionType == CustomActionWebView.SelectionType.TRANSLATE) {
                        SearchResultFragment searchResultFragment = SearchResultFragment.this;
                        if (selectedText == null) {
                            selectedText = defaultText;
                        }
                        BaseFragment3.openWordDetail(searchResultFragment, selectedText, null, null, null, sentence, false, null, 78, null); 
                    }
                }

                @Override
                public void onSearchClick(String selectedText, String selectionSentence) {
                    Intrinsics.checkNotNullParameter(selectedText, "selectedText");
                    Intrinsics.checkNotNullParameter(selectionSentence, "selectionSentence");
                    MainActivity mainActivity = SearchResultFragment.this.getMainActivity();
                    if (mainActivity != null) {
                        mainActivity.searchText(selectedText, false);
                    }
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
    public final void moreData(Object jsArgs) {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        getDataSource().searchLine(getRequest());
    }
    
    @JavascriptInterface
    public final void navToLine(Object jsArgs) {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        Json instance = CommonUtilsKt.createJson();
        String json = jsArgs.toString();
        // Decodes the page's JSON into NavToLineData. Malformed input throws before anything is
        // scheduled.
        NavToLineData navToLineData = instance.decodeFromString(NavToLineData.Companion.serializer(), json);
        final class NavToLineAction extends Lambda implements Function0 {
            public NavToLineAction() {
                super(0);
            }

            @Override 
            public Object invoke() {
                MainActivity mainActivity = SearchResultFragment.this.getMainActivity();
                if (mainActivity != null) {
                    mainActivity.navToLine(navToLineData);
                }
                return Unit.INSTANCE;
            }
        }
        // JavaScript interface methods are invoked off the main thread, so the activity call is
        // posted to the main thread.
        BaseFragmentPage.runOnMain$default(this, null, new NavToLineAction(), 1, null);
    }
    
    @JavascriptInterface
    public final void showPlayer(Object jsArgs) throws JSONException {
        Intrinsics.checkNotNullParameter(jsArgs, "jsArgs");
        // Expects a JSON array whose first three entries are the line id, language and theme. A
        // missing entry throws JSONException.
        JSONArray args = new JSONArray(jsArgs.toString());
        String lineId = args.getString(0);
        String lang = args.getString(1);
        String theme = args.getString(2);
        final class ShowPlayerAction extends Lambda implements Function0 {
            public ShowPlayerAction() {
                super(0);
            }

            @Override 
            public Object invoke() {
                MainActivity mainActivity = SearchResultFragment.this.getMainActivity();
                if (mainActivity != null) {
                    String currentLineId = lineId;
                    Intrinsics.checkNotNullExpressionValue(currentLineId, "lineId");
                    mainActivity.openLinePlay(currentLineId, lang, theme);
                }
                return Unit.INSTANCE;
            }
        }
        BaseFragmentPage.runOnMain$default(this, null, new ShowPlayerAction(), 1, null);
    }

    /**
     * Triggers the search when the page has loaded, including after a reload.
     */
    public final class SearchPageClient extends WebViewClient {
       
    
        @Override 
        public void onPageFinished(WebView view, String url) {
            
            super.onPageFinished(view, url);
            // Re-sends the original word argument, not lastWord. A blank word leaves the page
            // without a query.
            if (!StringsKt.isBlank(SearchResultFragment.getWord(SearchResultFragment.this))) {
                SearchResultFragment searchResultFragment = SearchResultFragment.this;
                searchResultFragment.setSearchWord(SearchResultFragment.getWord(searchResultFragment));
            }
        }
        
        @Override 
    
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            
            super.onPageStarted(view, url, favicon);
        }
    }
    
    /** A document search page for word, badging its tab through pagerController. */
    public static SearchResultFragment newInstance(String word, ScrollListener scrollListener, PagerController pagerController) {
        // Mask 8 resets only fragmentIndex, so it becomes 0 while scrollListener and
        // pagerController pass through unchanged.
        return Companion.newInstance(Companion, word, scrollListener, pagerController, 0, 8);
    }

    public static final class Companion  
    {
        /**
         * The marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            
        }
        
        // mask flags the arguments that were left at their default values
        public static SearchResultFragment newInstance(Companion companion, String word, ScrollListener scrollListener, PagerController pagerController, int fragmentIndex, int mask) {
            
            // Bits 2, 4 and 8 reset scrollListener, pagerController and fragmentIndex, in that
            // order. For example, a mask of 6 nulls both the listener and the pager.
            if ((mask & 2) != 0) {
                scrollListener = null;
            }
            if ((mask & 4) != 0) {
                pagerController = null;
            }
            if ((mask & 8) != 0) {
                fragmentIndex = 0;
            }
            Intrinsics.checkNotNullParameter(word, "word");
            SearchResultFragment searchResultFragment = new SearchResultFragment();
            // The word and index go into the arguments Bundle, which the lazy providers read, and
            // into the params map.
            Pair[] pairs = {new Pair("word", word), new Pair("fragmentIndex", Integer.valueOf(fragmentIndex))};
            searchResultFragment.setArguments(BundleKt.bundleOf(Arrays.copyOf(pairs, 2)));
            searchResultFragment.params = CommonUtilsKt.mapOfPairs(Arrays.copyOf(pairs, 2));
            // These two values are stored only in fields, not in the arguments, so an instance
            // built by the no-argument constructor leaves them null.
            searchResultFragment.scrollListener = scrollListener;
            searchResultFragment.resultPager = pagerController;
            return searchResultFragment;
        }
    }
}
