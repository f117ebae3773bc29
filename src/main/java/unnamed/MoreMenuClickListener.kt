package unnamed

import android.content.DialogInterface
import cn.dortaza.android.R
import cn.dortaza.android.ui.widget.webview.BaseEditorWebView

/** An item of the editor's "更多" dialog: handed to the app's listener with the current selection. */
class MoreMenuClickListener(val webView: BaseEditorWebView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val items = webView.context.resources.getStringArray(R.array.word_editor_more_menu)
        if (which in items.indices) {
            webView.mActionSelectListener?.onActionSelected(items[which], webView.selection ?: "")
        }
        dialog.dismiss()
    }
}
