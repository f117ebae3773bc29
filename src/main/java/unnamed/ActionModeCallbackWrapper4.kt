package unnamed

import android.content.ComponentName
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import cn.dortaza.android.ui.widget.webview.CustomActionWebView
import cn.dortaza.android.ui.widget.webview.TranslateActionWebView
import org.json.JSONObject
import wendu.dsbridge.OnReturnValue

/**
 * Selection menu of TranslateActionWebView: keeps the edit items of stayMenuList, adds the
 * view's own items ("翻译文字", "搜一搜") and handles them; any other item goes to the wrapped
 * callback after the action-select listener has been told.
 */
class ActionModeCallbackWrapper4(
    val callback: ActionMode.Callback,
    val webView: TranslateActionWebView
) : ActionMode.Callback2() {

    private fun customMenus(): List<String> =
        if (webView.editMode == 0) webView.customMenuList else webView.translateMenuList

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        if (item == null || TextUtils.isEmpty(item.title)) {
            return callback.onActionItemClicked(mode, item)
        }
        val title = item.title.toString()
        if (customMenus().contains(title)) {
            // The page script gives the selection; the listener gets it with the action.
            webView.evaluateJs("getSelectionRect", null, SelectionResult(webView, title))
            mode?.finish()
            return true
        }
        webView.mActionSelectListener?.onActionSelected(title, webView.selection ?: "")
        return callback.onActionItemClicked(mode, item)
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        callback.onPrepareActionMode(mode, menu)
        val list = customMenus()
        val menu1 = mode.menu
        // Custom items join the group of the system's copy item, so they show next to it.
        var groupId = 0
        for (i in 0 until menu1.size()) {
            val item = menu1.getItem(i)
            if (item.itemId == android.R.id.copy) groupId = item.groupId
        }
        for (title in list) {
            val intent = Intent()
            intent.component = ComponentName(webView.context.packageName, "")
            menu1.add(groupId, Menu.NONE, Menu.NONE, title).intent = intent
        }
        webView.mActionMode = mode
        // Only the kept edit items and this view's own items stay visible.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val title: CharSequence = item.title ?: ""
            item.isVisible = if (list.contains(title.toString())) {
                item.itemId != Menu.NONE || item.intent?.component?.packageName == webView.context.packageName
            } else {
                webView.stayMenuList.contains(title.toString())
            }
        }
        return true
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return callback.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        webView.mActionMode = null
        callback.onDestroyActionMode(mode)
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        if (callback is ActionMode.Callback2) {
            callback.onGetContentRect(mode, view, outRect)
        } else {
            super.onGetContentRect(mode, view, outRect)
        }
    }

    /** Stores the selection the page returned and hands it to the view's listener. */
    class SelectionResult(val webView: TranslateActionWebView, val title: String) : OnReturnValue<Any?> {
        override fun onValue(retValue: Any?) {
            val json = retValue as? JSONObject ?: return
            webView.lineId = json.optString("lineId")
            webView.parentLineId = json.optString("parentLineId")
            webView.selection = json.optString("selection")
            webView.sameArray = json.optString("sameArray")
            val listener = webView.selectionClickListener ?: return
            val selection = webView.selection ?: ""
            when (title) {
                "搜一搜" -> listener.onSearch(selection, json.optString("sentence"))
                else -> listener.onAction(
                    CustomActionWebView.SelectionType.TRANSLATE,
                    webView.parentLineId, webView.lineId, webView.sameArray, selection
                )
            }
            // 翻译文字 also hands the text and its sentence on: the reader looks the text up there.
            if (title != "搜一搜") listener.onSelection(selection, json.optString("sentence"))
            webView.evaluateJs("clearSelection", null, null as OnReturnValue<Any?>?)
        }
    }
}
