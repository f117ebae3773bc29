package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment

/**
 * Chrome client of the browser page: progress, title and icon go to the page; a full-screen
 * video is shown in the page's full-screen container in landscape; file choosers open the
 * system picker (request code 2, answered in the page's onActivityResult).
 */
class BrowserChromeClient(private val callback: WebChromeCallback) : WebChromeClient() {

    /** The full-screen view a page video asked for, while shown. */
    var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    /** The file chooser waiting for the picker's result. */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        callback.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        if (title != null) callback.onReceivedTitle(view, title)
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        if (icon != null) callback.onReceivedIcon(view, icon)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        this.callback.hideWebView()
        this.callback.showFullscreenView(view)
        this.callback.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    override fun onHideCustomView() {
        if (customView == null) return
        callback.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        callback.getFullscreenParent()?.removeAllViews()
        callback.hideFullscreenView()
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        callback.showWebView()
    }

    /** Back from the full-screen activity (request code 1): show the container again. */
    fun onFullscreenResult() {
        if (customView != null) callback.restoreFullscreenView()
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        return callback.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        val intent = fileChooserParams?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        return try {
            val page = callback as? Fragment
            if (page != null) {
                @Suppress("DEPRECATION")
                page.startActivityForResult(intent, 2)
                true
            } else {
                this.filePathCallback = null
                false
            }
        } catch (e: ActivityNotFoundException) {
            this.filePathCallback = null
            false
        }
    }
}
