package unnamed;

import android.webkit.JavascriptInterface;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.webview.VideoScrollWebView;
import cn.dortaza.mpp.model.Line;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;

/**
 * The lines of the video sentence player, as the web page jvideo shows them below the video. The
 * page reads the lines from here, reports the line the user taps (lineCallback) and its scrolling
 * (onScrollChangedCallback); the player highlights the playing line with selectLine.
 */
public final class LineWebFragment extends BrowserFragment {

    /** The lines of the program document, in playing order; the player fills it. */
    public final List<Line> lines = new ArrayList<>();

    public ScrollListener onScrollChangedCallback;

    public LineListener lineCallback;

    public final Lazy presenter = AppUtils.lazyOf(new Function0<LineWebPresenter>() {
        @Override
        public LineWebPresenter invoke() {
            return new LineWebPresenter(LineWebFragment.this, getAppComponent());
        }
    });

    @Override
    public int getLayoutResId() {
        return R.layout.line_web_fragment;
    }

    public final VideoScrollWebView getWebView() {
        return (VideoScrollWebView) findCachedViewById(R.id.wv_webview);
    }

    @Override
    public void setupListeners() {
        VideoScrollWebView webView = getWebView();
        if (webView != null && onScrollChangedCallback != null) {
            webView.setOnScrollChangedCallback(onScrollChangedCallback);
        }
    }

    /** A user's document (docID) loads here; the player loads a news document (fromIntent FoundContainer) itself. */
    @Override
    public void loadInitialData() {
        String docId = getStringParam("docID");
        if (docId != null && !"FoundContainer".equals(((BaseFragmentPage) requireParentFragment()).getStringParam("fromIntent"))) {
            ((LineWebPresenter) presenter.getValue()).loadDocument(docId, getStringParam("lineID"));
        }
    }

    /** Highlights line pos in the page (fromUser: the user picked it; scroll: bring it into view). */
    public final void selectLine(int pos, boolean fromUser, boolean scroll) {
        VideoScrollWebView webView = getWebView();
        if (webView != null) {
            webView.callHandler("selectLine", new Object[]{pos, fromUser, scroll});
        }
    }

    /** The page asks for the lines: a JSON array of Line. */
    @JavascriptInterface
    public String getLines(Object args) {
        return AppUtils.createHttpClient().encodeToString(new ArrayListSerializer(Line.LineSerializer.INSTANCE), new ArrayList<>(lines));
    }

    /** The user tapped a line of the page; args is its index. */
    @JavascriptInterface
    public void lineClick(Object args) {
        final int index = Integer.parseInt(String.valueOf(args));
        BaseFragmentPage.runOnMain(this, null, new Function0<Object>() {
            @Override
            public Object invoke() {
                if (lineCallback != null) {
                    lineCallback.onLineLoading(index, true);
                    lineCallback.onItemSelected(index, true);
                }
                return kotlin.Unit.INSTANCE;
            }
        });
    }
}
