/*
 * Reacts to a long press in the fragment's WebView by checking what was hit. A plain link opens a
 * LongPressPopup built from the hit's extra string. An image, or an image inside a link, asks the
 * WebView for the focused node's href through a Message whose handler passes it to
 * HrefResultCallback. Any other hit does nothing, and no menu items are added.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.WebView;

public final class WebViewContextMenuListener implements View.OnCreateContextMenuListener {
    public final TranslateWebFragment fragment;

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        TranslateWebFragment translateWebFragment = this.fragment;
        int i = TranslateWebFragment.NO_INDEX;
        Intrinsics.checkNotNullParameter(translateWebFragment, "this$0");
        WebView webView = translateWebFragment.webView;
        if (webView != null) {
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult != null) {
                int type = hitTestResult.getType();
                // HitTestResult types: 5 is IMAGE_TYPE, 7 is SRC_ANCHOR_TYPE and 8 is
                // SRC_IMAGE_ANCHOR_TYPE. Types 5 and 8 fall through to the href request below.
                if (type != 5) {
                    if (type == 7) {
                        Point point = new Point();
                        // The popup is given the display's full width and height as its x and y.
                        translateWebFragment.requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
                        String extra = hitTestResult.getExtra();
                        String extra2 = hitTestResult.getExtra();
                        LinkInfo.Type linkType = translateWebFragment.getLinkType(hitTestResult.getType());
                        LinkInfo linkInfo = new LinkInfo(extra, extra2, linkType);
                        Context context = translateWebFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        new LongPressPopup(linkInfo, context).showAt(translateWebFragment.webView, point.x, point.y);
                        return;
                    } else if (type != 8) {
                        return;
                    }
                }
                HrefResultCallback hrefCallback = new HrefResultCallback(translateWebFragment, hitTestResult);
                Handler urlLongPressHandler = new TranslateWebFragment.UrlLongPressHandler(hrefCallback);
                // The WebView fills this message with the focused node's link data and sends it to
                // its target, this handler, which runs the callback.
                Message obtainMessage = urlLongPressHandler.obtainMessage();
                Intrinsics.checkNotNullExpressionValue(obtainMessage, "message.obtainMessage()");
                obtainMessage.setTarget(urlLongPressHandler);
                WebView webView2 = translateWebFragment.webView;
                // If the WebView is gone by this point, the message is never sent.
                if (webView2 != null) {
                    webView2.requestFocusNodeHref(obtainMessage);
                }
            }
        }
    }

    public WebViewContextMenuListener(TranslateWebFragment fragment) {
        this.fragment = fragment;
    }
}
