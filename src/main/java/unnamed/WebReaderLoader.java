/*
 * Opens the reader bottom sheet for the host fragment's current page. It gathers the web view
 * title and the cached HTML, hides every tracked sheet, and registers the reader sheet again under
 * the "webReader" tag. It then either reloads the existing WebReaderFragment or adds or reuses one
 * holding page arguments. sheets and sheetTags are parallel lists kept aligned by index.
 */
package unnamed;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.dortaza.android.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebReaderLoader extends Lambda implements Function0 {
    public final String url;
    public final TranslateWebFragment host;

    public WebReaderLoader(String str, TranslateWebFragment translateWebFragment) {
        super(0);
        this.url = str;
        this.host = translateWebFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String url = this.url;
        TranslateWebFragment host = this.host;
        WebView webView = host.webView;
        String html = "";
        String title;
        // A missing title or cached HTML becomes an empty string, so the reader never receives
        // null title or content.
        if (webView == null || (title = webView.getTitle()) == null) {
            title = "";
        }
        String cachedHtml = this.host.wordCache.html;
        if (cachedHtml != null) {
            html = cachedHtml;
        }
        Iterator<BottomSheetBehavior<ViewGroup>> iterator = host.sheets.iterator();
        while (iterator.hasNext()) {
            // State 5 is BottomSheetBehavior.STATE_HIDDEN, so every tracked sheet is hidden first.
            iterator.next().setState(5);
        }
        int indexOf = host.sheetTags.indexOf("webReader");
        // The same index is removed from sheets as from sheetTags, keeping the lists aligned; both
        // are then appended, so the reader sheet comes last.
        if (indexOf > -1) {
            host.sheets.remove(indexOf);
            host.sheetTags.remove("webReader");
        }
        host.sheets.add(host.getReaderSheetBehavior());
        host.sheetTags.add("webReader");
        if (host.webReaderFragment != null) {
            // State 3 is STATE_EXPANDED; an existing fragment only gets the new HTML, not the url
            // or title.
            host.getReaderSheetBehavior().setState(3);
            WebReaderFragment readerFragment = host.webReaderFragment;
            if (readerFragment != null) {
                readerFragment.loadContent(html, null);
            }
        } else {
            FragmentManager manager = host.getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            FragmentManager lookupManager = host.getChildFragmentManager();
            Fragment existing = lookupManager.findFragmentByTag("webReader");
            WebReaderFragment readerFragment;
            // A fragment found by tag is reused only if it still has a view; a stale one is
            // removed in the same transaction and replaced.
            if (existing != null && existing.getView() != null) {
                readerFragment = (WebReaderFragment) existing;
            } else {
                if (existing != null) {
                    transaction.remove(existing);
                }
                WebReaderFragment.CompanionHolder companion = WebReaderFragment.Companion;
                String rootPageKey = host.getPageKey();
                ReaderEventHandler eventHandler = new ReaderEventHandler(host);
                Objects.requireNonNull(companion);
                readerFragment = new WebReaderFragment();
                // The arguments are rootPageKey, a null currentPageKey, url, title and content,
                // applied both as a Bundle and as a map.
                Pair[] pairs = {new Pair<>("rootPageKey", rootPageKey), new Pair<>("currentPageKey", null),
                        new Pair<>("url", url), new Pair<>("title", title), new Pair<>("content", html)};
                readerFragment.applyArguments(BundleKt.bundleOf(Arrays.copyOf(pairs, 5)));
                readerFragment.argumentMap = CommonUtilsKt.pairsToMap(Arrays.copyOf(pairs, 5));
                readerFragment.eventHandler = eventHandler;
                // The fragment goes into layout_reader under the "webReader" tag, the tag the
                // lookup above searches for next time.
                transaction.add(R.id.layout_reader, readerFragment, "webReader");
            }
            // Reused or new, the fragment is stored on the host and linked to the reader sheet
            // behavior and a close callback before the transaction is committed.
            host.webReaderFragment = readerFragment;
            readerFragment.bottomSheetBehavior = host.getReaderSheetBehavior();
            BaseFragment attached = host.webReaderFragment;
            if (attached != null) {
                attached.closeCallback = new ReaderSheetCallback(host);
            }
            transaction.commit();
        }
        return Unit.INSTANCE;
    }
}
