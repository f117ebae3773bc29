package unnamed

import android.webkit.WebView

/**
 * Gets the href of the link under a long press (WebView.requestFocusNodeHref) and shows the
 * long-press menu for it: an image inside a link gets the link and image items.
 */
class HrefResultCallback(
    private val page: TranslateWebFragment,
    private val hit: WebView.HitTestResult
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        val webView = page.webView ?: return
        val image = hit.type == WebView.HitTestResult.IMAGE_TYPE || hit.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        val info = if (image) {
            LongPressInfo(url, hit.extra, LongPressInfo.HitType.IMAGE)
        } else {
            LongPressInfo(url ?: hit.extra, null, LongPressInfo.HitType.LINK)
        }
        val popup = LongPressPopup(info, page.requireContext())
        popup.ensurePopulated()
        popup.showAt(webView, page.resources.displayMetrics.widthPixels, webView.lastMotionY)
    }
}
