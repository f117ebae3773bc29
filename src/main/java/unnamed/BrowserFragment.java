package unnamed;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Base of the pages that show one of the app's web pages in their own web view: view lookups, the
 * presenter the page addresses are built with (urlBuilder) and the client that keeps the page's
 * links in the web view.
 */
public class BrowserFragment extends BaseFragment3 {

    /** View id to view, for findCachedViewById; emptied with the view. */
    public final Map<Integer, View> viewCache = new LinkedHashMap<>();

    /** Builds the addresses of the app's pages (debug or release, per the debug config). */
    public final Lazy urlBuilder = AppUtils.lazyOf(new Function0<BasePresenter>() {
        @Override
        public BasePresenter invoke() {
            return new BasePresenter(BrowserFragment.this, getAppComponent());
        }
    });

    /** The view with this id in the page's layout, or null before the view exists. */
    public final View findViewById(int id) {
        View root = getView();
        return root != null ? root.findViewById(id) : null;
    }

    /** As findViewById; hits are kept until the view is destroyed. */
    public final View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /** Keeps every link of the page in the web view. The flag is not used. */
    public class BrowserWebViewClient extends WebViewClient {
        public BrowserWebViewClient(boolean z) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
    }
}
