package cn.dortaza.android.ui.search.suggestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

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
import unnamed.ad4;
import unnamed.ch4;
import unnamed.eg4;
import unnamed.nv3;
import unnamed.pf4;
import unnamed.qd4;
import unnamed.qi4;
import unnamed.sg4;
import unnamed.wh4;
import unnamed.xg4;
import unnamed.zg4;

public final class SearchSuggestionFragment
        extends BaseViewModelFragment
        implements SearchSuggestionView, BackHandler {

    /**
     * Index 0 is the isUpdating property; setUpdating passes it to the delegate on every
     * assignment.
     */
    public static final qi4<Object>[] delegatedProperties = new qi4[] {
            new ch4(SearchSuggestionFragment.class, "isUpdating", "isUpdating()Z", 0)
    };

    public static final SearchSuggestionFragment.Companion Companion = new SearchSuggestionFragment.Companion(null);
    public final PagerController searchResultView;
    /**
     * Maps view id to view. It must be cleared whenever the view hierarchy goes away, or stale
     * views are returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final ad4 viewModel;
    public final wh4 isUpdating;
    public KeywordHistoryAdapter historyAdapter;
    public SuggestionAdapter suggestionAdapter;
    public final List<KeyWordHistory> keyWordHistoryList;
    public final List<String> suggestionList;
    public String keyWord;

    public int layoutResId;

    @Override
    public void D1() {
        super.D1();
        // Drops cached views so a later hierarchy is looked up afresh.
        viewCache.clear();
    }


    @Override
    public SearchSuggestionViewModel getViewModel() {
        return (SearchSuggestionViewModel) viewModel.getValue();
    }

    @Override
    public void setUpdating(boolean value) {
        // Assigning through the delegate makes it notify the fragment of a state change.
        isUpdating.a(this, delegatedProperties[0], value);
    }

    @Override
    public void onBrowserHistoryLoaded(List<BrowserHistory> browserHistories) {

    }


    @Override
    public void appendKeyWordHistory(List<KeyWordHistory> keyWordHistoryList) {
        xg4.f(keyWordHistoryList, "keyWordHistoryList");
        // Appends rather than replaces, so duplicates are kept. Before registerListeners creates
        // the adapter, entries only collect in the list.
        this.keyWordHistoryList.addAll(keyWordHistoryList);
        RecyclerView.e adapter = (RecyclerView.e) this.historyAdapter;
        if (adapter != null) {
            adapter.a.b();
        }

    }

    @Override
    public void onSearchStateChanged(boolean isExpanded, int strategy) {

    }

    @Override
    public void showSuggestions(List<String> suggestionList) {
        // One container is always hidden; the other is shown only for a non-empty list, so an
        // empty list hides both.
        xg4.f(suggestionList, "suggestionList");
        ((LinearLayout)this.findViewCached(2131362492)).setVisibility(View.GONE);

        ((LinearLayout)this.findViewCached(2131362516)).setVisibility(suggestionList.isEmpty() ? View.GONE : View.VISIBLE);

        // The list is final, so its contents are replaced in place.
        this.suggestionList.clear();
        this.suggestionList.addAll(suggestionList);
        RecyclerView.e adapter = (RecyclerView.e) this.suggestionAdapter;
        if (adapter != null){
            adapter.a.b();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press.
        return false;
    }


    @Override
    public void loadInitialData(Bundle savedInstanceState) {
        SearchSuggestionViewModel viewModel = this.getViewModel();
        xg4.f("", "keyWord");
        // The first query runs with an empty keyword.
        nv3.M1(viewModel, null, null, new KeyWordQueryTask(viewModel, "", null), 3, null);
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns null when there is no root view or the id is absent. Misses are not cached, so later
     * calls retry. Callers here dereference the result, so they must run only while the view
     * exists.
     */
    public View findViewCached(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.K;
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

    /**
     * Each adapter is created and attached before the stored list is passed to it, so both lists
     * show what was collected earlier.
     */
    @Override
    public void registerListeners() {
        ((ImageView)this.findViewCached(2131362389)).setOnClickListener(new SearchSuggestionClickListener(this));
        class HistoryClickListener extends zg4 implements eg4 {
            public HistoryClickListener() {
                super(2);
            }

            @Override
            public Object i(Object p1, Object p2) {
                KeyWordHistory doc = (KeyWordHistory)p1;
                View v = (View)p2;
                xg4.f(doc, "doc");

                // Tapping a history entry searches for its title.
                searchResultView.search(doc.title);

                return qd4.a;
            }
        }

        eg4 listener = new HistoryClickListener();
        AppBridgeImpl taskRunner = this.getTaskRunner();
        Context context = this.Z1();
        Context applicationContext = context.getApplicationContext();
        xg4.e(applicationContext, "requireContext().applicationContext");
        this.historyAdapter = new KeywordHistoryAdapter(taskRunner, applicationContext, listener);
        Context layoutContext = this.Z1();
        // This manager shows at most 4 flex lines of history.
        FlexboxLayoutManager layoutManager = new SearchSuggestionFragment$registerListeners$layoutManager$1(layoutContext);
        layoutManager.I1(1);
        layoutManager.H1(0);
        layoutManager.J1(0);
        layoutManager.G1(0);
        ((RecyclerView)this.findViewCached(2131362491)).setLayoutManager(layoutManager);
        ((RecyclerView)this.findViewCached(2131362491)).setAdapter(historyAdapter);
        KeywordHistoryAdapter currentHistoryAdapter = this.historyAdapter;
        if (currentHistoryAdapter != null) {
            currentHistoryAdapter.d.b(this.keyWordHistoryList);
        }


        Context suggestionLayoutContext = this.Z1();
        // Suggestions are likewise capped at 4 flex lines.
        FlexboxLayoutManager suggestionLayoutManager = new SearchSuggestionFragment$registerListeners$suggestionLayoutManager$1(suggestionLayoutContext);
        suggestionLayoutManager.I1(1);
        suggestionLayoutManager.H1(0);
        suggestionLayoutManager.J1(0);
        suggestionLayoutManager.G1(0);
        ((RecyclerView)this.findViewCached(2131362804)).setLayoutManager(suggestionLayoutManager);

        class SuggestionClickListener extends zg4 implements eg4 {

            public SuggestionClickListener() {
                super(2);
            }

            @Override
            public Object i(Object p1, Object p2) {
                String doc = (String)p1;
                View v = (View)p2;
                xg4.f(doc, "doc");

                // Tapping a suggestion searches for its text.
                searchResultView.search(doc);

                return qd4.a;
            }
        }

        eg4 listener2 = new SuggestionClickListener();
        AppBridgeImpl suggestionTaskRunner = this.getTaskRunner();
        context = this.Z1();
        Context suggestionApplicationContext = context.getApplicationContext();
        xg4.e(suggestionApplicationContext, "requireContext().applicationContext");
        this.suggestionAdapter = new SuggestionAdapter(suggestionTaskRunner, suggestionApplicationContext, listener2);
        ((RecyclerView)this.findViewCached(2131362804)).setAdapter(suggestionAdapter);
        SuggestionAdapter currentSuggestionAdapter = this.suggestionAdapter;
        if (currentSuggestionAdapter != null) {
            currentSuggestionAdapter.d.b(this.suggestionList);
        }

    }

    public SearchSuggestionFragment(PagerController searchResultView) {
        super();
        xg4.f(searchResultView, "searchResultView");
        this.searchResultView = searchResultView;
        this.layoutResId = 2131558592;
        class ViewModelFactory extends zg4 implements pf4 {
            public ViewModelFactory() {
                super(0);
            }

            @Override
            public Object e() {
                // getViewModel casts the value to SearchSuggestionViewModel, which this factory
                // creates.
                return new SearchSuggestionViewModel(SearchSuggestionFragment.this, SearchSuggestionFragment.this.getScope());
            }
        }

        this.viewModel = nv3.O1(new ViewModelFactory());
        Object initialValue = Boolean.FALSE;
        // isUpdating starts as FALSE.
        this.isUpdating = new SearchSuggestionFragment$IsUpdatingDelegate(initialValue, this);
        this.keyWordHistoryList = new ArrayList<>();
        this.suggestionList = new ArrayList<>();
        // G1 passes this keyword to refresh once the menu becomes hidden.
        this.keyWord = "";
    }

    @Override
    public void G1(boolean menuVisible) {
        super.G1(menuVisible);
        // The refresh happens only when the fragment's menu turns invisible.
        if (!menuVisible) {
            this.getViewModel().refresh(this.keyWord);
        }

    }

    public static final class Companion {
        public Companion(sg4 constructorMarker) {
        }
    }

}
