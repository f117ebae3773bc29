/*
 * Search-suggestion page that shows keyword history and suggestions as two wrapping RecyclerView
 * lists and sends a tapped entry to the PagerController's search. The view model is built lazily
 * on the first getViewModel call, with this fragment as its SearchSuggestionView, whose callbacks
 * appendKeyWordHistory and showSuggestions refill two final lists and notify the adapters.
 * registerListeners creates both adapters and layout managers and must run once the view exists,
 * since it calls methods on views from findViewCached, which returns null without a view. Data
 * that arrives before that waits in the lists and is submitted when the adapters are made. Views
 * are cached by id and the cache is emptied when the view is destroyed.
 */
package cn.dortaza.android.ui.search.suggestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.BrowserHistory;
import cn.dortaza.mpp.model.KeyWordHistory;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppBridgeImpl;
import unnamed.BackHandler;
import unnamed.BaseViewModelFragment;
import unnamed.KeyWordQueryTask;
import unnamed.KeywordHistoryAdapter;
import unnamed.PagerController;
import unnamed.SearchSuggestionClickListener;
import unnamed.SearchSuggestionView;
import unnamed.SearchSuggestionViewModel;
import unnamed.SuggestionAdapter;
import kotlin.Lazy;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.functions.Function2;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchSuggestionFragment
        extends BaseViewModelFragment
        implements SearchSuggestionView, BackHandler {

    /**
     * Property reference for isUpdating, read by setUpdating as delegatedProperties[0] and passed
     * to the delegate, whose afterChange requires it non-null.
     */
    public static final KProperty<?>[] delegatedProperties = new KProperty[] {
            new MutablePropertyReference1Impl(SearchSuggestionFragment.class, "isUpdating", "isUpdating()Z", 0)
    };

    public static final SearchSuggestionFragment.Companion Companion = new SearchSuggestionFragment.Companion(null);
    /**
     * Receives every tapped history title or suggestion; the constructor requires it non-null.
     */
    public final PagerController searchResultView;
    /**
     * Id-to-view cache filled by findViewCached; its views belong to one view hierarchy, so it is
     * emptied when that view goes away.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Lazy holder; its factory runs on the first getValue call, and later calls return the same
     * view model.
     */
    public final Lazy viewModel;
    /**
     * Backs isUpdating; each assignment goes through setUpdating and triggers a state
     * notification.
     */
    public final ReadWriteProperty isUpdating;
    /**
     * Null until registerListeners runs; the data callbacks check for null before notifying.
     */
    public KeywordHistoryAdapter historyAdapter;
    public SuggestionAdapter suggestionAdapter;
    /**
     * Final, so callbacks clear and refill this same object; it is the list registerListeners
     * submits to the history adapter.
     */
    public final List<KeyWordHistory> keyWordHistoryList;
    /**
     * Final and refilled in place by showSuggestions; it is the list registerListeners submits to
     * the suggestion adapter.
     */
    public final List<String> suggestionList;
    public String keyWord;

    /**
     * Set once in the constructor and returned by getLayoutResId.
     */
    public int layoutResId;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the base class tears the view down, so a recreated view is looked up
        // afresh rather than served from the old hierarchy.
        viewCache.clear();
    }


    @Override
    public SearchSuggestionViewModel getViewModel() {
        // The first call runs ViewModelFactory, which builds the view model with this fragment and
        // getScope.
        return (SearchSuggestionViewModel) viewModel.getValue();
    }

    /** The view model, as the dialogs of this page reach it. */
    public SearchSuggestionViewModel getSharedViewModel() {
        return getViewModel();
    }

    @Override
    public void setUpdating(boolean value) {
        // The delegate stores the value and then notifies a state change, even when the value is
        // unchanged.
        isUpdating.setValue(this, delegatedProperties[0], value);
    }

    /**
     * Empty, so browser history is ignored on this page.
     */
    @Override
    public void onBrowserHistoryLoaded(List<BrowserHistory> browserHistories) {

    }


    @Override
    public void appendKeyWordHistory(List<KeyWordHistory> keyWordHistoryList) {
        Intrinsics.checkNotNullParameter(keyWordHistoryList, "keyWordHistoryList");
        // The list is final, so its contents are replaced in place. Before registerListeners
        // creates the adapter, entries only collect in the list.
        this.keyWordHistoryList.clear();
        this.keyWordHistoryList.addAll(keyWordHistoryList);
        RecyclerView.Adapter<?> adapter = this.historyAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSearchStateChanged(boolean isExpanded, int strategy) {

    }

    @Override
    public void showSuggestions(List<String> suggestionList) {
        // Each call hides the history section; the suggestion section shows only for a non-empty
        // list, so an empty list hides both.
        Intrinsics.checkNotNullParameter(suggestionList, "suggestionList");
        ((LinearLayout)this.findViewCached(R.id.keyword_history_layout)).setVisibility(View.GONE);

        ((LinearLayout)this.findViewCached(R.id.suggestion_layout)).setVisibility(suggestionList.isEmpty() ? View.GONE : View.VISIBLE);

        // Refilled in place so the list already submitted to the adapter holds the new entries;
        // with no adapter yet, they wait here.
        this.suggestionList.clear();
        this.suggestionList.addAll(suggestionList);
        RecyclerView.Adapter<?> adapter = this.suggestionAdapter;
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void loadInitialData(Bundle savedInstanceState) {
        // Creates the view model through the lazy factory if nothing has yet.
        SearchSuggestionViewModel viewModel = this.getViewModel();
        Intrinsics.checkNotNullParameter("", "keyWord");
        // The view model is the CoroutineScope launch runs in; EmptyCoroutineContext adds nothing
        // to that scope's context and DEFAULT schedules the query for the empty keyword at once,
        // so the first showing gets data without setMenuVisibility.
        BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new KeyWordQueryTask(viewModel, "", null));
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns a cached view when present; otherwise searches under getView() and caches a hit. It
     * returns null with no root view or no match, and misses are not cached, so they are searched
     * again next time.
     */
    public View findViewCached(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(id);
                if (view == null) {
                    view = null;
                } else {
                    this.viewCache.put(id, view);
                }
            }
        }

        return view;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutResId;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void registerListeners() {
        ((ImageView)this.findViewCached(R.id.iv_delete_history)).setOnClickListener(new SearchSuggestionClickListener(this));
        // History click callback: casts its arguments to the tapped KeyWordHistory and its View
        // and searches the entry's title; the View is unused.
        class HistoryClickListener extends Lambda implements Function2 {
            public HistoryClickListener() {
                super(2);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                KeyWordHistory doc = (KeyWordHistory)p1;
                View v = (View)p2;
                Intrinsics.checkNotNullParameter(doc, "doc");

                searchResultView.search(doc.title);

                return Unit.INSTANCE;
            }
        }

        Function2 listener = new HistoryClickListener();
        AppBridgeImpl taskRunner = this.getTaskRunner();
        Context context = this.requireContext();
        Context applicationContext = context.getApplicationContext();
        // requireContext throws when the fragment is not attached; the adapter receives the
        // application context taken from it.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireContext().applicationContext");
        this.historyAdapter = new KeywordHistoryAdapter(taskRunner, applicationContext, listener);
        Context layoutContext = this.requireContext();
        // Its own class caps this list at four flex lines.
        FlexboxLayoutManager layoutManager = new SearchSuggestionFragment$registerListeners$layoutManager$1(layoutContext);
        // 1 turns wrapping on, which is what yields several lines for the cap to trim; the 0
        // values set horizontal rows with items packed at the start.
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(0);
        layoutManager.setAlignItems(0);
        ((RecyclerView)this.findViewCached(R.id.keyword_history_rv)).setLayoutManager(layoutManager);
        ((RecyclerView)this.findViewCached(R.id.keyword_history_rv)).setAdapter(historyAdapter);
        KeywordHistoryAdapter currentHistoryAdapter = this.historyAdapter;
        if (currentHistoryAdapter != null) {
            // Hands over whatever history has already collected in the list.
            currentHistoryAdapter.submitList(this.keyWordHistoryList);
        }


        Context suggestionLayoutContext = this.requireContext();
        // Same configuration for suggestions, with its own four-line cap.
        FlexboxLayoutManager suggestionLayoutManager = new SearchSuggestionFragment$registerListeners$suggestionLayoutManager$1(suggestionLayoutContext);
        suggestionLayoutManager.setFlexWrap(1);
        suggestionLayoutManager.setFlexDirection(0);
        suggestionLayoutManager.setJustifyContent(0);
        suggestionLayoutManager.setAlignItems(0);
        ((RecyclerView)this.findViewCached(R.id.suggestion_rv)).setLayoutManager(suggestionLayoutManager);

        // Suggestion click callback: casts the tapped item to its String and searches that text;
        // the View argument is unused.
        class SuggestionClickListener extends Lambda implements Function2 {

            public SuggestionClickListener() {
                super(2);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                String doc = (String)p1;
                View v = (View)p2;
                Intrinsics.checkNotNullParameter(doc, "doc");

                searchResultView.search(doc);

                return Unit.INSTANCE;
            }
        }

        Function2 listener2 = new SuggestionClickListener();
        AppBridgeImpl suggestionTaskRunner = this.getTaskRunner();
        context = this.requireContext();
        Context suggestionApplicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(suggestionApplicationContext, "requireContext().applicationContext");
        this.suggestionAdapter = new SuggestionAdapter(suggestionTaskRunner, suggestionApplicationContext, listener2);
        ((RecyclerView)this.findViewCached(R.id.suggestion_rv)).setAdapter(suggestionAdapter);
        SuggestionAdapter currentSuggestionAdapter = this.suggestionAdapter;
        if (currentSuggestionAdapter != null) {
            // Hands over any suggestions that arrived before the adapter existed.
            currentSuggestionAdapter.submitList(this.suggestionList);
        }

    }

    /**
     * The PagerController must be non-null. Nothing here builds the view model: ViewModelFactory,
     * and with it getScope, runs only on the first getViewModel call.
     */
    public SearchSuggestionFragment(PagerController searchResultView) {
        super();
        Intrinsics.checkNotNullParameter(searchResultView, "searchResultView");
        this.searchResultView = searchResultView;
        this.layoutResId = R.layout.fragment_search_suggestion;
        class ViewModelFactory extends Lambda implements Function0 {
            public ViewModelFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new SearchSuggestionViewModel(SearchSuggestionFragment.this, SearchSuggestionFragment.this.getScope());
            }
        }

        this.viewModel = LazyKt.lazy(new ViewModelFactory());
        // isUpdating starts FALSE; later assignments notify through the delegate.
        Object initialValue = Boolean.FALSE;
        this.isUpdating = new SearchSuggestionFragment$IsUpdatingDelegate(initialValue, this);
        this.keyWordHistoryList = new ArrayList<>();
        this.suggestionList = new ArrayList<>();
        // setMenuVisibility passes this keyword to refresh once the menu becomes visible.
        this.keyWord = "";
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The refresh happens only when the fragment's menu turns visible, and only once the page
        // is attached (the pager shows the first page's menu before attaching it; loadInitialData
        // covers that first showing).
        if (menuVisible && isViewAttached()) {
            // keyWord is the empty string from the constructor unless reassigned, so this
            // re-queries with that value each time the menu turns visible.
            this.getViewModel().refresh(this.keyWord);
        }

    }

    /**
     * Empty companion; its constructor takes a marker argument and stores nothing.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

}
