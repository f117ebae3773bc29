package unnamed

import android.webkit.WebView

/**
 * Holds the browser page's web view for its chrome client, with the document (docId) the page
 * was opened for, if any.
 */
class WebTranslatePresenter(
    val page: TranslateWebFragment,
    val services: AppComponent,
    val docId: String?
) {
    val webViewHolder: WebViewHolder = WebViewHolder(page.webView, page.webView?.url)

    val webView: WebView? get() = webViewHolder.webView
}
