/*
 * Receives a JavaScript result as a JSONObject and copies its lineId, parentLineId, selection and
 * sameArray strings into the web view's fields.
 */
package unnamed;

import cn.dortaza.android.ui.widget.webview.TranslateActionWebView;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionJsonHandler implements JsValueCallback {
   public final TranslateActionWebView webView;

   public SelectionJsonHandler(TranslateActionWebView webView) {
      this.webView = webView;
   }

   @Override
   public final void onValue(Object value) throws JSONException {
      TranslateActionWebView view = this.webView;
      JSONObject json = (JSONObject)value;
      int mode = TranslateActionWebView.DEFAULT_MODE;
      Intrinsics.checkNotNullParameter(view, "this$0");
      // The result is not kept, but this throws JSONException when rect is missing or not an
      // object, before any field is set.
      json.getJSONObject("rect");
      // Each getString throws on a missing key, which leaves the fields set before it already
      // changed.
      view.lineId = json.getString("lineId");
      view.parentLineId = json.getString("parentLineId");
      view.selection = json.getString("selection");
      view.sameArray = json.getString("sameArray");
      String lineId = view.lineId;
      if (lineId != null) {
         lineId.isEmpty();
      }

   }
}
