package unnamed

import cn.dortaza.android.ui.widget.webview.TranslateActionWebView

/** Base of the pages that show server content (web, search, lines). */
abstract class BaseFragment : BaseFragment3() {

    companion object {
        /** The delegated-property references of the pages' compiled form (none here). */
        @JvmField
        val propertyRefs: Array<kotlin.reflect.KProperty<Any>> = arrayOf()

        /** Runs block on the main thread while the page is attached (static form for Java). */
        @JvmStatic
        fun notifyStateChanged(page: BaseFragmentPage, delay: Long?, block: Function0<*>, mask: Int, marker: Any?) {
            page.runOnMain(delay) { block.invoke() }
        }
    }

    /** The page's web view, set by the page once its layout is up; null until then. */
    @JvmField
    var webView: TranslateActionWebView? = null

    /** What closes the page where it is shown in another page's sheet (the browser's reading mode). */
    @JvmField
    var closeCallback: (() -> Unit)? = null

    /** Listeners of webView (scroll, text selection); called after the views are set up. */
    open fun bindWebViewListeners() {}

    override fun setupWebListeners() {
        bindWebViewListeners()
    }
}
