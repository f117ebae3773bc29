package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.Toast

/**
 * Opens the links a web page can't show itself (weixin://, tel:, mailto:, intent://, app
 * schemes) in the app that handles them. Returns true when the web view must not load the url.
 */
class SchemeHandler(private val activity: Activity) {

    fun handle(container: View?, webView: WebView?, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false
        }
        if (url.startsWith("javascript:") || url.startsWith("about:") || url.startsWith("data:")) {
            webView?.loadUrl(url)
            return true
        }
        val intent = try {
            if (url.startsWith("intent://")) {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
        } catch (e: Exception) {
            return true
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // An intent:// link may name a page to show instead of the missing app.
            val fallback = intent.getStringExtra("browser_fallback_url")
            if (fallback != null && webView != null) {
                webView.loadUrl(fallback)
            } else if (container != null) {
                Toast.makeText(activity, "未找到可以打开此链接的应用", Toast.LENGTH_SHORT).show()
            }
        } catch (e: SecurityException) {
            // not allowed to open it
        }
        return true
    }
}
