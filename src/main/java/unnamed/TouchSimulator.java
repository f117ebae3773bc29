/*
 * Simulates a long press at (x, y) on the host's web view. It dispatches a down event at once and
 * posts the matching up event to follow 700 ms later through DelayedTouchDispatch. Both events
 * share one uptime base, so the gesture reads as a single press.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import cn.dortaza.android.ui.widget.webview.TranslateActionWebView;

public final class TouchSimulator implements Runnable {
    public final int x;
    public final int y;
    public final TranslateWebFragment host;

    public TouchSimulator(int i, int i2, TranslateWebFragment translateWebFragment) {
        this.x = i;
        this.y = i2;
        this.host = translateWebFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int x = this.x;
        int y = this.y;
        TranslateWebFragment host = this.host;
        long uptimeMillis = SystemClock.uptimeMillis();
        TranslateActionWebView webView = host.webView;
        if (webView != null && webView.getC() != null) {
            MotionEvent.obtain(webView.getC());
        }
        float downX = x;
        float downY = y;
        // Action 0 is ACTION_DOWN, and the event's down time and event time are both now.
        MotionEvent downEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, downX, downY, 0);
        MotionEvent.obtain(uptimeMillis, uptimeMillis + 20, 2, x + 20, downY, 0);
        // Action 1 is ACTION_UP; its event time of uptime + 700 matches the post delay below.
        MotionEvent upEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis + 700, 1, downX, downY, 0);
        TranslateActionWebView targetView = host.webView;
        // The web view is re-read and null-checked at each use, so with no view nothing is sent.
        if (targetView != null) {
            targetView.dispatchTouchEvent(downEvent);
        }
        WebView postView = host.webView;
        if (postView != null) {
            // the release is sent later so the press is seen as a long press
            postView.postDelayed(new DelayedTouchDispatch(host, upEvent), 700L);
        }
    }
}
