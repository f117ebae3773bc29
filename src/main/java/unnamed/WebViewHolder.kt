package unnamed

import android.webkit.WebView

/** The web view of a browser page, and the url it was asked to show first. */
class WebViewHolder(var webView: WebView?, var url: String?)
