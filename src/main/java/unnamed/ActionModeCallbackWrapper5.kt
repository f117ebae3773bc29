/*
 * Wraps VideoScrollWebView's selection callback so its menu shows only the kept edit items plus
 * the view's own items. customMenus picks those items by editMode. onPrepareActionMode adds them
 * and hides everything else. A tap on one of them goes to SelectionResult, which stores the
 * returned line ids and selection on the view and tells its selection listener. All other items,
 * and the create, destroy and content-rect calls, pass to the wrapped callback.
 */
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
import cn.dortaza.android.ui.widget.webview.VideoScrollWebView
import org.json.JSONObject
import wendu.dsbridge.OnReturnValue

/**
 * Selection menu of VideoScrollWebView (subtitle lines): keeps the edit items of editMenuList and
 * adds "查询", which looks the selection up through the view's selection listener. Other items
 * go to the wrapped callback after the action-select listener has been told.
 */
class ActionModeCallbackWrapper5(
    val callback: ActionMode.Callback,
    val webView: VideoScrollWebView
) : ActionMode.Callback2() {

    /**
     * editMode 0 picks searchMenuList and any other value picks searchFallbackMenuList. Adding
     * items and matching taps both go through here, so they use the same titles.
     */
    private fun customMenus(): List<String> =
        if (webView.editMode == 0) webView.searchMenuList else webView.searchFallbackMenuList

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // A missing or empty title can't match a custom item, so the tap goes straight to the
        // wrapped callback.
        if (item == null || TextUtils.isEmpty(item.title)) {
            return callback.onActionItemClicked(mode, item)
        }
        val title = item.title.toString()
        if (customMenus().contains(title)) {
            webView.n("getSelectionRect", null, SelectionResult(webView))
            // The menu closes at once; the selection arrives later through SelectionResult.
            mode?.finish()
            return true
        }
        // The listener gets the last stored selection, or "" before any was stored.
        webView.mActionSelectListener?.onActionSelected(title, webView.selection ?: "")
        return callback.onActionItemClicked(mode, item)
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        callback.onPrepareActionMode(mode, menu)
        val list = customMenus()
        val menu1 = mode.menu
        // Custom items take the group of the system copy item, or group 0 if there is none.
        var groupId = 0
        for (i in 0 until menu1.size()) {
            val item = menu1.getItem(i)
            if (item.itemId == android.R.id.copy) groupId = item.groupId
        }
        for (title in list) {
            val intent = Intent()
            // This app's package in the component marks the item as added here; the visibility
            // pass below checks it.
            intent.component = ComponentName(webView.context.packageName, "")
            menu1.add(groupId, Menu.NONE, Menu.NONE, title).intent = intent
        }
        webView.mActionMode = mode
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val title: CharSequence = item.title ?: ""
            // A custom title stays visible if it has its own id or carries this app's marker.
            // Items added above have id Menu.NONE, so they pass only by the marker. Any other item
            // stays visible only if its title is in editMenuList.
            item.isVisible = if (list.contains(title.toString())) {
                item.itemId != Menu.NONE || item.intent?.component?.packageName == webView.context.packageName
            } else {
                webView.editMenuList.contains(title.toString())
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
        // A Callback2 places the menu by its own content rect; a plain callback gets the platform
        // default.
        if (callback is ActionMode.Callback2) {
            callback.onGetContentRect(mode, view, outRect)
        } else {
            super.onGetContentRect(mode, view, outRect)
        }
    }

    /** Stores the selection the page returned and asks the listener to translate it. */
    class SelectionResult(val webView: VideoScrollWebView) : OnReturnValue<Any?> {
        override fun onValue(retValue: Any?) {
            // A value that isn't a JSONObject is dropped: nothing is stored, no listener is told,
            // and the selection isn't cleared.
            val json = retValue as? JSONObject ?: return
            // optString gives "" for a missing key, so these fields become empty, never null.
            webView.lineId = json.optString("lineId")
            webView.parentLineId = json.optString("parentLineId")
            webView.selection = json.optString("selection")
            webView.sameArray = json.optString("sameArray")
            // The type is TRANSLATE whichever custom item was tapped.
            webView.selectionClickListener?.onSelectionAction(
                CustomActionWebView.SelectionType.TRANSLATE,
                webView.parentLineId, webView.lineId, webView.sameArray, webView.selection
            )
            webView.n("clearSelection", null, null as OnReturnValue<Any?>?)
        }
    }
}
