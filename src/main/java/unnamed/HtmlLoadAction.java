package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Loads the reading-mode html into the reader's web view, against the article's url. */
public final class HtmlLoadAction implements Function0<Unit> {
    public final WebReaderFragment fragment;
    public final String html;

    public HtmlLoadAction(WebReaderFragment fragment, String html) {
        this.fragment = fragment;
        this.html = html;
    }

    @Override
    public Unit invoke() {
        if (fragment.webView != null) {
            String url = fragment.getStringArg("url");
            fragment.webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
        }
        return Unit.INSTANCE;
    }
}
