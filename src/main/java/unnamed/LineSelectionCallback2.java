/*
 * Takes a script bridge return value as a JSONObject and copies its lineId, parentLineId,
 * selection and sameArray strings onto the web view's fields.
 */
package unnamed;

import cn.dortaza.android.ui.widget.webview.VideoScrollWebView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.OnReturnValue;

/**
 * 行选择事件的响应类
 *
 */
public final class LineSelectionCallback2 implements OnReturnValue<Object> {
	public final VideoScrollWebView webView;

	@Override
	public final void onValue(Object value) throws JSONException {
		VideoScrollWebView view = this.webView;
		JSONObject json = (JSONObject)value;
		int mode = VideoScrollWebView.DEFAULT_MODE;
		Intrinsics.checkNotNullParameter(view, "this$0");
		// The "rect" value is not kept, but getJSONObject throws JSONException when it is missing,
		// so no field is set in that case.
		json.getJSONObject("rect");
		// Fields are set in order, so a later missing key throws after the earlier fields were
		// already updated.
		view.lineId = json.getString("lineId");
		view.parentLineId = json.getString("parentLineId");
		view.selection = json.getString("selection");
		view.sameArray = json.getString("sameArray");
		if (view.lineId != null) {
			StringsKt.isBlank(view.lineId);
		}
	}

	public LineSelectionCallback2(VideoScrollWebView webView) {
		this.webView = webView;
	}
}
