/*
 * Wraps another ActionMode.Callback so that an OcrImageScrollWebView's action mode can use
 * Callback2. Creation and destruction pass straight to the delegate. The content rectangle comes
 * from the delegate when it is itself a Callback2, and from the default Callback2 behaviour
 * otherwise. Item clicks with no title go to the delegate, and preparation first lets the delegate
 * prepare before it walks the mode's menu.
 */
package unnamed

import android.graphics.Rect
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import cn.dortaza.android.ui.widget.webview.OcrImageScrollWebView

class ActionModeCallbackWrapper3(private val delegate: ActionMode.Callback, private val webView: OcrImageScrollWebView) : ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return delegate.onCreateActionMode(mode , menu )
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        delegate.onPrepareActionMode(mode, menu)
        val editMode = webView.editMode
        // This shadows the menu parameter, so the loop walks the mode's own menu after the
        // delegate has already prepared it.
        val menu = mode.menu
        for(i in 0 until menu.size()) {
            val item = menu.getItem(i)

            // Items are matched by their exact title text, not by item id.
            if("复制/多选" == item.title) {
                item.groupId
            }
        }
        throw NullPointerException()
    }

    override fun onActionItemClicked(actionMode: ActionMode?, menuItem: MenuItem?): Boolean {
        // A null item, or an item with a null or empty title, gives null here, so the when below
        // hands the click to the delegate unchanged.
        val s = if(menuItem!=null && !TextUtils.isEmpty(menuItem.title)){

            menuItem.title.toString()
        } else{
            null
        }

        return when {
            s.isNullOrEmpty() ->
                delegate.onActionItemClicked(actionMode, menuItem)
            else ->
                if(webView.editMode==0) {
                    throw NullPointerException()
                } else {
                    throw NullPointerException()
                }
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        return delegate.onDestroyActionMode(mode )
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        // Only Callback2 declares onGetContentRect, so a plain Callback delegate falls back to the
        // Callback2 default for the rectangle.
        if (delegate is ActionMode.Callback2) {
            delegate.onGetContentRect(mode, view, outRect)
        } else {
            super.onGetContentRect(mode, view, outRect)
        }
    }

}
