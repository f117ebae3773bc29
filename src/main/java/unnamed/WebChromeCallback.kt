package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout

/** What BrowserChromeClient asks of the browser page that owns the web view. */
interface WebChromeCallback {
    fun getRequireContext(): Context

    /** The container a full-screen video is shown in, once showFullscreenView made it. */
    fun getFullscreenParent(): FrameLayout?

    fun getWebViewHolder(): WebViewHolder?

    fun setOrientation(orientation: Int)

    fun onReceivedIcon(view: WebView, favicon: Bitmap)

    fun onProgressChanged(view: WebView, newProgress: Int)

    fun onReceivedTitle(view: WebView, title: String)

    fun showWebView()

    fun hideWebView()

    fun showFullscreenView(view: View)

    fun hideFullscreenView()

    fun restoreFullscreenView()

    fun onCreateWindow(webView: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean
}
