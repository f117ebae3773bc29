/*
 * A bridge-enabled WebView that only stores a scroll callback and a float scroll position for
 * other code to set and read; it does not update either value when it scrolls.
 */
package cn.dortaza.android.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

public class ExtendedWebView extends DWebView {
  
  public ScrollChangedCallback onScrollChangedCallback;
  
  public float webViewScrollY;
  
  public ExtendedWebView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }
  
  public final ScrollChangedCallback getOnScrollChangedCallback() {
    return this.onScrollChangedCallback;
  }
  
  public final float getWebViewScrollY() {
    return this.webViewScrollY;
  }
  
  public final void setOnScrollChangedCallback(ScrollChangedCallback paramScrollChangedCallback) {
    this.onScrollChangedCallback = paramScrollChangedCallback;
  }
  
  public final void setWebViewScrollY(float paramFloat) {
    this.webViewScrollY = paramFloat;
  }
  
  /**
   * Declares no methods, so a holder can only test it for null or cast it to some other type.
   */
  public static interface ScrollChangedCallback {}
}
