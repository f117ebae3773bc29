/*
 * Fragment that lists search engines in a RecyclerView. The search type, the presenter and the
 * adapter are each created lazily on first use. initViews looks up the list through a view cache,
 * attaches the adapter, routes engine choices to the presenter, and launches a coroutine on the
 * presenter that loads engines for the type. Loaded lists come back through onSearchEnginesLoaded,
 * which hands them to the adapter's differ. The view cache is emptied when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.SearchEngine;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchEngineFragment extends BaseFragment implements SearchEngineView {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Resolves to "web" unless the fragment params give a searchEngineType.
     */
    public final Lazy searchType = LazyKt.lazy(new SearchTypeSupplier());
    public final Lazy viewModel = LazyKt.lazy(new ViewModelFactory());
    /**
     * The adapter holds the list and the onChoose hook; every access returns the same instance.
     */
    public final Lazy adapter = LazyKt.lazy(SearchAdapterFactory.INSTANCE);

    @Override
    public void onSearchEnginesLoaded(List<SearchEngine> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        ((SearchEngineAdapter) this.adapter.getValue()).differ.submitList(list);
    }

    public void initData() {

    }

    @Override
    public void initViews() {
        Map<Integer, View> viewCache = this.viewCache;
        Integer key = R.id.recyclerView;
        // On a cache miss the view is found under the root view, and only a non-null result is
        // stored in the cache.
        View view = viewCache.get(key);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(R.id.recyclerView);
                if (view != null) {
                    viewCache.put(key, view);
                }
            }
        }
        ((RecyclerView) view).setAdapter((SearchEngineAdapter) adapter.getValue());
        // The same presenter instance is captured by the choose callback and used as the coroutine
        // scope below.
        SearchEnginePresenter presenter = (SearchEnginePresenter) viewModel.getValue();
        ((SearchEngineAdapter) adapter.getValue()).onChoose = engine -> {
            presenter.chooseEngine(engine);
            return kotlin.Unit.INSTANCE;
        };
        String type = (String) searchType.getValue();
        // Launched on the presenter as the scope, with the default start, so loading begins as
        // soon as the views are set up.
        BuildersKt.launch(presenter, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSearchEnginesBlock(presenter, type, null));
    }

    @Override
    public BasePresenter getPresenter() {
        return (SearchEnginePresenter) viewModel.getValue();
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    /**
     * Mutable layout id that getLayoutId returns.
     */
    public int layoutRes = R.layout.fragment_search_engine;

    private final class SearchTypeSupplier extends Lambda implements Function0 {
        SearchTypeSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            Map<String, Object> arguments = params;
            // Null params, or a null result from the lookup, fall back to "web".
            String type = arguments != null ? CommonUtilsKt.getNonEmptyString(arguments, "searchEngineType") : null;
            return type == null ? "web" : type;
        }
    }

    private final class ViewModelFactory extends Lambda implements Function0 {
        ViewModelFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The presenter gets this fragment as its view plus the shared app container.
            return new SearchEnginePresenter(SearchEngineFragment.this, getSharedViewModel());
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is torn down so cached views from the old hierarchy are not
        // reused by the next one.
        viewCache.clear();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /** The app container the presenter works with. */
    public AppComponent getSharedViewModel() {
        // Returns the app container obtained from getAppComponent.
        return getAppComponent();
    }
}
