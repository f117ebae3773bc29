/*
 * Sets up the browser fragment's web view for video. It installs the page client and chrome
 * client, exposes the fragment as a JavaScript object, then loads the "jvideo" page URL from the
 * fragment's URL builder. The clients are set before loadUrl, so the first load already goes
 * through them.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.webview.VideoScrollWebView;

public final class VideoWebViewSetup extends Lambda implements Function0 {
    public final BrowserFragment fragment;

    @Override
    public Object invoke() {
        ((VideoScrollWebView) this.fragment.findViewById(R.id.wv_webview)).setWebViewClient(fragment.new BrowserWebViewClient(false));
        ((VideoScrollWebView) this.fragment.findViewById(R.id.wv_webview)).setWebChromeClient(new LinePlayWebChromeClient());
        ((VideoScrollWebView) this.fragment.findViewById(R.id.wv_webview)).addJavascriptObject(fragment, null);
        ((VideoScrollWebView) this.fragment.findViewById(R.id.wv_webview)).loadUrl(BasePresenter.getPageUrl((BasePresenter) fragment.urlBuilder.getValue(), "jvideo", null, 2, null));

        return Unit.INSTANCE;
    }

    public VideoWebViewSetup(BrowserFragment browserFragment) {
        super(0);
        this.fragment = browserFragment;
    }
}
