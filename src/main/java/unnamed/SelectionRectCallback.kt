package unnamed

import cn.dortaza.android.ui.widget.webview.BaseEditorWebView
import cn.dortaza.android.ui.widget.webview.CustomActionWebView
import org.json.JSONObject
import wendu.dsbridge.OnReturnValue

/** "查询单词" of the editor's selection menu: stores the selection the page returned and asks the listener to translate it. */
class SelectionRectCallback(val webView: BaseEditorWebView) : OnReturnValue<Any?> {
    override fun onValue(retValue: Any?) {
        val json = retValue as? JSONObject ?: return
        webView.lineId = json.optString("lineId")
        webView.parentLineId = json.optString("parentLineId")
        webView.selection = json.optString("selection")
        webView.sameArray = json.optString("sameArray")
        webView.selectionClickListener?.onSelectionAction(
            CustomActionWebView.SelectionType.TRANSLATE,
            webView.parentLineId, webView.lineId, webView.sameArray, webView.selection
        )
        webView.callHandler("clearSelection", null, EmptyJsCallback.INSTANCE)
    }
}
