/*
 * Runs when the web page returns its selection data. accept copies the JSON into the
 * TranslateActionWebView's fields, forwards them to its listener, and then calls back into the
 * page through evaluateJs with ClearSelectionCallback.INSTANCE.
 */
package unnamed;

import cn.dortaza.android.ui.widget.webview.CustomActionWebView;
import cn.dortaza.android.ui.widget.webview.TranslateActionWebView;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

// 接口 JsValueCallback 实现类 LineSelectionCallback：保存选中元素的行ID、父元素ID、选区和 sameArray，通知选择监听器后清除选区
public final class LineSelectionCallback implements JsValueCallback {

    public final TranslateActionWebView webView;

    public LineSelectionCallback(TranslateActionWebView translateActionWebView) {
        this.webView = translateActionWebView;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        TranslateActionWebView this$0 = webView;
        JSONObject json = (JSONObject) obj;
        int i = TranslateActionWebView.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The result is discarded, but a JSON object without "rect" still throws JSONException
        // here, before any field of the view changes.
        json.getJSONObject("rect");
        // Each key is stored as soon as it is read, so a missing later key throws after the
        // earlier fields were already overwritten.
        this$0.lineId = json.getString("lineId");
        this$0.parentLineId = json.getString("parentLineId");
        this$0.selection = json.getString("selection");
        String sameArray = this$0.sameArray = json.getString("sameArray");
        SelectionListener selectionClickListener = this$0.selectionClickListener;
        if (selectionClickListener != null) {
            // Receives the values as they now stand in the view, so the listener sees the same
            // state that a later read would.
            selectionClickListener.onAction(CustomActionWebView.ActionType.COMPARE, this$0.parentLineId, this$0.lineId, sameArray, this$0.selection);
        }
        // Runs whether or not a listener is set, so the page's selection is cleared either way.
        this$0.evaluateJs("clearSelection", null, ClearSelectionCallback.INSTANCE);
    }
}
