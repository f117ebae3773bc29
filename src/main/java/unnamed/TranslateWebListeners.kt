package unnamed

import android.os.Handler
import android.view.View
import cn.dortaza.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import cn.dortaza.android.ui.widget.FitTextView

// Small listeners and tasks of the browser page (TranslateWebFragment).

/** Kinds of what a long press in a web page hit. */
class HitTestMenu {
    enum class HitType { UNKNOWN, LINK, IMAGE }
}

/** The browser's back arrow: back in the page's history, else leave the page. */
class BrowserBackClickListener(private val page: TranslateWebFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val webView = page.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            page.activity?.onBackPressed()
        }
    }
}

/** "完成" of the find bar: clears the matches and hides the bar and the keyboard. */
class FindTextClickListener(private val page: TranslateWebFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        page.webView?.clearMatches()
        val view = page.view ?: return
        val edit = view.findViewById<AppCompatEditText>(R.id.edit_find_txt)
        KeyboardUtils.hide(edit)
        view.findViewById<LinearLayout>(R.id.ll_lookup).visibility = View.GONE
    }
}

/** A tap on the title shows the page's url in its place, and a second tap the title again. */
class FitTextClickListener(private val page: TranslateWebFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = v as? FitTextView ?: return
        val webView = page.webView ?: return
        val url = webView.url ?: return
        text.text = if (text.text.toString() == url) (webView.title ?: url) else url
    }
}

/** Hides the progress bar shown for an app link once nothing is loading. */
class ProgressRunnable(private val page: TranslateWebFragment) : Runnable {
    override fun run() {
        val progress = page.view?.findViewById<ProgressBar>(R.id.pb_progress) ?: return
        if ((page.webView?.progress ?: 100) >= 100) {
            progress.progress = 0
            progress.visibility = View.GONE
        }
    }
}

/** Pauses the JavaScript timers of all web views (on the main thread, as WebView requires). */
class PauseTimersTask(private val page: TranslateWebFragment) : Runnable {
    override fun run() {
        val webView: WebView = page.webView ?: return
        webView.post { webView.pauseTimers() }
    }
}

/** A second after a load was started: hides the progress bar if the page is already there. */
class DelayedCheckRunnable(private val page: TranslateWebFragment) : Runnable {
    override fun run() {
        val webView = page.webView ?: return
        val view = page.view ?: return
        if (webView.progress >= 100) {
            view.findViewById<ProgressBar>(R.id.pb_progress)?.visibility = View.GONE
        }
    }
}

/** Forgets which urls were opened in a new tab, so opening one again uses the url as given. */
class OpenedUrlsResetTask(private val page: TranslateWebFragment) : Runnable {
    override fun run() {
        page.resetOpenedUrls()
    }
}

class RefreshClickListener(private val page: TranslateWebFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        page.webView?.reload()
    }
}

class StopLoadingClickListener(private val page: TranslateWebFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        page.webView?.stopLoading()
        page.view?.findViewById<ProgressBar>(R.id.pb_progress)?.visibility = View.GONE
    }
}

/** Opens the reading mode of the page with the HTML the page script sent (InitStateAction). */
class BgHtmlTask(
    private val page: TranslateWebFragment,
    private val url: String,
    private val html: String
) : () -> Unit {
    override fun invoke() {
        InitStateAction(page, url, html).invoke()
    }
}

/** Where the page's menu queues the page capture: the page's main-thread handler. */
class CropHelper(@JvmField val queue: Handler)

/** The menu's "crop": captures the whole page (width x height pixels) and shares the picture. */
class CropPageRunnable(private val page: TranslateWebFragment, private val width: Int, private val height: Int) : Runnable {
    override fun run() {
        ScreenshotTask(page, width, height).invoke()
    }
}

/** Puts the focus and the keyboard in the find bar's box once the bar shows. */
class FindBarFocusRunnable(private val page: TranslateWebFragment) : () -> Unit {
    override fun invoke() {
        page.view?.findViewById<AppCompatEditText>(R.id.edit_find_txt)?.let { KeyboardUtils.focusAndShowKeyboard(it, true) }
    }
}

/** The menu's "delete", confirmed: deletes the document the page was opened for. */
class DeleteSourceListener(private val page: TranslateWebFragment) : TipDialogFragment.TipListener {
    override fun onConfirm() {
        page.presenter.deleteDocument(page.getDocId())
    }

    override fun onTipChanged(checked: Boolean) {
    }
}

/** Closes the reading mode shown in the browser page's sheet. */
class ReaderSheetCallback(private val page: TranslateWebFragment) : () -> Unit {
    override fun invoke() {
        page.readerSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}

/** Shows the long-press menu of what lies under (x, y) in the page. */
class LongPressRunnable(
    private val x: Int,
    private val y: Int,
    private val page: TranslateWebFragment
) : Runnable {
    override fun run() {
        val webView = page.webView ?: return
        val result = webView.hitTestResult
        val info = LongPressInfo(result.extra, result.extra, page.toHitType(result.type))
        val popup = LongPressPopup(info, page.requireContext())
        popup.ensurePopulated()
        popup.showAt(webView, page.resources.displayMetrics.widthPixels, y)
    }
}
