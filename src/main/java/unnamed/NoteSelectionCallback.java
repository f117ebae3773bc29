/*
 * Applies the JSON answer from a selection query in the note editor. It copies four string fields
 * into the editor and reports a COMPARE action to the selection listener when one is set. It then
 * asks the page to clear the selection.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import cn.dortaza.android.ui.quillandroid.NoteEditorWebView;
import cn.dortaza.android.ui.widget.webview.BaseEditorWebView;
import cn.dortaza.android.ui.widget.webview.CustomActionWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoteSelectionCallback implements JsValueCallback {

    public final NoteEditorWebView webView;

    public NoteSelectionCallback(NoteEditorWebView webView){
        this.webView = webView;
    }

    @Override
    public final void onValue(Object value) throws JSONException {
        final NoteEditorWebView editor = this.webView;
        JSONObject selectionData = (JSONObject)value;
        Intrinsics.checkNotNullParameter(editor, "this$0");
        // Throws JSONException when "rect" is absent or not an object, before any editor state
        // changes.
        selectionData.getJSONObject("rect");
        // getString throws on a missing key, so a later absent field leaves the earlier setters
        // already applied.
        editor.setLineId(selectionData.getString("lineId"));
        editor.setParentLineId(selectionData.getString("parentLineId"));
        editor.setSelection(selectionData.getString("selection"));
        editor.setSameArray(selectionData.getString("sameArray"));
        BaseEditorWebView.SelectionClickListener selectionClickListener = editor.getSelectionClickListener();
        if (selectionClickListener != null) {
            selectionClickListener.onSelectionAction(CustomActionWebView.ActionType.COMPARE, editor.getParentLineId(), editor.getLineId(), editor.getSameArray(), editor.getSelection());
        }

        editor.callJs("clearSelection", null, SelectionCleared.INSTANCE);
    }
}
