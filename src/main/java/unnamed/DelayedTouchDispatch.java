package unnamed;

import android.view.MotionEvent;

import cn.dortaza.android.ui.widget.webview.TranslateActionWebView;

/** Sends a prepared touch event (the release of a simulated long press) to the page's web view. */
public final class DelayedTouchDispatch implements Runnable {
    public final TranslateWebFragment host;
    public final MotionEvent event;

    public DelayedTouchDispatch(TranslateWebFragment host, MotionEvent event) {
        this.host = host;
        this.event = event;
    }

    @Override
    public final void run() {
        TranslateActionWebView webView = host.webView;
        if (webView != null) {
            webView.dispatchTouchEvent(event);
        }
        event.recycle();
    }
}
