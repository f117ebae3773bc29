package unnamed

import cn.dortaza.android.ui.widget.webview.BaseEditorWebView

/** Closes the editor's selection menu once a custom item has been handled. */
class DelayedRefreshTask(val webView: BaseEditorWebView) : Runnable {
    override fun run() {
        webView.mActionMode?.finish()
        webView.mActionMode = null
    }
}
