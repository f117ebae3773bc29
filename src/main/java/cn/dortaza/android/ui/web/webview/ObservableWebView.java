/*
 * A DWebView that reports each scroll position change to one optional listener after the base
 * handling has run. Setting a new listener replaces the old one, and null removes it.
 */
package cn.dortaza.android.ui.web.webview;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

public class ObservableWebView extends DWebView {

    public OnScrollChangedCallback onScrollChangedCallback;

    protected ObservableWebView() {
        super(null, null);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final OnScrollChangedCallback getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener gets the new and old left/top scroll offsets, in the same order as
        // View.onScrollChanged; with no listener set, nothing happens.
        if (onScrollChangedCallback != null) onScrollChangedCallback.onScrolled(l, t, oldl, oldt);

    }

    public final void setOnScrollChangedCallback(
            final OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * Gets the new left and top scroll offsets followed by the previous ones.
     */
    public interface OnScrollChangedCallback {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
