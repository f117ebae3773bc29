/*
 * Callback for a JavaScript value that copies selection details into the editor, notifies its
 * selection listener with a COMPARE action, then asks the page to clear the selection.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import cn.dortaza.android.ui.widget.webview.BaseEditorWebView;
import cn.dortaza.android.ui.widget.webview.CustomActionWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class SelectionCompareHandler implements JsValueCallback {
    public final BaseEditorWebView editor;

    public SelectionCompareHandler(BaseEditorWebView baseEditorWebView) {
        this.editor = baseEditorWebView;
    }

    @Override
    public final void onValue(Object obj) throws JSONException {
        BaseEditorWebView baseEditorWebView = this.editor;
        Intrinsics.checkNotNullParameter(baseEditorWebView, "this$0");
        // The value must be a JSONObject. A missing rect, lineId, parentLineId, selection or
        // sameArray key throws JSONException, keeping any fields already assigned and skipping
        // both the listener and the clear call.
        JSONObject jSONObject = (JSONObject) obj;
        jSONObject.getJSONObject("rect");
        baseEditorWebView.lineId = jSONObject.getString("lineId");
        baseEditorWebView.parentLineId = jSONObject.getString("parentLineId");
        baseEditorWebView.selection = jSONObject.getString("selection");
        String string = jSONObject.getString("sameArray");
        baseEditorWebView.sameArray = string;
        BaseEditorWebView.SelectionClickListener selectionClickListener =
                baseEditorWebView.selectionClickListener;
        if (selectionClickListener != null) {
            selectionClickListener.onSelectionAction(
                    CustomActionWebView.ActionType.COMPARE,
                    baseEditorWebView.parentLineId,
                    baseEditorWebView.lineId,
                    string,
                    baseEditorWebView.selection);
        }
        // clearSelection runs even when no listener is set, with no arguments and EmptyJsCallback
        // as the reply handler.
        baseEditorWebView.callHandler("clearSelection", null, EmptyJsCallback.INSTANCE);
    }
}
