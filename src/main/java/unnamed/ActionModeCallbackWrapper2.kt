/*
 * Wraps another ActionMode.Callback so that a BaseEditorWebView's text-selection toolbar shows the
 * editor's own entries and handles their clicks itself. Which entries apply is decided on each
 * call from webView.editMode: 0 selects primaryMenuList and any other value selects
 * secondaryMenuList. onPrepareActionMode first lets the wrapped callback fill the menu, then
 * appends the custom titles and hides anything not on the active lists. onActionItemClicked
 * consumes clicks on custom titles and passes the rest on, and the remaining callbacks forward
 * unchanged.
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
import androidx.appcompat.app.AlertDialog as AppAlertDialog
import cn.dortaza.android.R
import cn.dortaza.android.ui.widget.webview.BaseEditorWebView

class ActionModeCallbackWrapper2(
    val callback: ActionMode.Callback,
    val webView: BaseEditorWebView
) : ActionMode.Callback2() {

    /**
     * Custom entries are matched by title text only, so any item whose title equals a custom title
     * is handled here. A null item or a blank title goes straight to the wrapped callback.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        if (item == null || TextUtils.isEmpty(item.title)) {
            return callback.onActionItemClicked(mode, item)
        }

        val title: String = item.title.toString()
        // 优先处理自定义菜单项 当前编辑模式对应的菜单项
        val targetMenuList: List<String> =
            if (webView.editMode == 0) webView.primaryMenuList
            else webView.secondaryMenuList
        // A custom title returns true without reaching the wrapped callback. A title outside the
        // active list is first reported to mActionSelectListener, with an empty second argument,
        // and then delegated.
        if (targetMenuList.contains(title)) {
            try {
                when (title) {
                    "更多" -> {
                        // setItems passes the tapped row's index from the word_editor_more_menu
                        // array to MoreMenuClickListener.
                        val dialogBuilder = AppAlertDialog.Builder(webView.context)
                        dialogBuilder.setItems(R.array.word_editor_more_menu, MoreMenuClickListener(webView))
                        dialogBuilder.setNegativeButton(R.string.word_cancel, CancelClickListener.instance).show()
                    }
                    "对照" -> {
                        webView.requestSelectionRect()
                    }
                    "查询单词" -> {
                        // The rectangle from the page script goes to SelectionRectCallback, not
                        // back to this method.
                        webView.callJsMethod(
                            "getSelectionRect",
                            null,
                            SelectionRectCallback(webView)
                        )
                    }
                    "编辑/多选" -> {
                        webView.editMode = 1
                    }
                    else -> {
                    }
                }
                // Runs 200 ms later for every custom title, including titles with no branch above,
                // and even after "编辑/多选" changes editMode.
                webView.postDelayed(DelayedRefreshTask(webView), 200)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        } else {
            // 交给应用处理
            if (webView.mActionSelectListener != null) {
                webView.mActionSelectListener!!.onActionSelected(title, "")
            }
        }
        return callback.onActionItemClicked(mode, item)
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Delegating first lets the wrapped callback populate the menu before custom items are
        // appended and visibility is decided.
        callback.onPrepareActionMode(mode, menu)
        val list: List<String> =
            if (webView.editMode == 0) webView.primaryMenuList
            else webView.secondaryMenuList
        val menu1: Menu = mode.menu
        val size1 = menu1.size()
        var customGroupId = 0
        // If several items share this title, the last one's group wins; if none does,
        // customGroupId stays 0.
        for (i1 in 0 until size1) {
            val item = menu1.getItem(i1)
            if ("复制/多选" == item.title) {
                customGroupId = item.groupId
            }
        }
        var i = 0
        val size = list.size
        while (i < size) {
            // The component's package marks an item as appended here, so the visibility pass can
            // tell it apart from other items whose itemId is Menu.NONE.
            val intent = Intent()
            val component = ComponentName(
                webView.context.packageName,
                ""
            )
            intent.component = component
            val item = menu1.add(customGroupId, Menu.NONE, Menu.NONE, list[i])
            item.intent = intent
            i++
        }
        webView.actionMode = mode
        val size2 = menu.size()
        var i2 = 0
        while (i2 < size2) {
            val item = menu.getItem(i2)
            val title: CharSequence = item.title ?: ""
            var menus: List<String> =
                if (webView.editMode == 0) webView.primaryMenuList
                else webView.secondaryMenuList
            // Visibility rule: a title on neither editMenuList nor the active list is hidden, and
            // a matching item with a nonzero id is shown. A matching item with id Menu.NONE is
            // shown only when its intent names this app's package. An untitled item is compared as
            // an empty string.
            if (webView.editMenuList.contains(title)
                || menus.contains(title)
            ) {
                if (item.itemId == Menu.NONE) {
                    // 通过intent判断是否是自定义的menu
                    val intent = item.intent
                    val component = intent?.component
                    if (component == null
                        || webView.context.packageName != component.packageName
                    ) {
                        item.isVisible = false
                    } else {
                        item.isVisible = true
                    }
                } else {
                    item.isVisible = true
                }
            } else {
                item.isVisible = false
            }
            i2++
        }
        return true
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return callback.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        callback.onDestroyActionMode(mode)
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        // When the wrapped callback is a Callback2, it keeps control of the toolbar's anchor
        // rectangle; otherwise the framework default applies.
        if (callback is ActionMode.Callback2) {
            (callback as ActionMode.Callback2).onGetContentRect(mode, view, outRect)
        } else {
            super.onGetContentRect(mode, view, outRect)
        }
    }
}
