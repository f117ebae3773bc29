/*
 * A bridge-enabled WebView meant to be one of several indexed pages. It sends its vertical scroll
 * offset to every registered ScrollListener, but only while its fragmentIndex equals
 * activeFragmentIndex. Touch events record the last horizontal touch position, and a positive
 * value sets the flag reported with each scroll. updateActiveFragment sends the last known offset
 * again with the flag false, whether or not the new index matches this page.
 */
package cn.dortaza.android.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScrollListener;

import wendu.dsbridge.DWebView;

public class NestedScrollWebView extends DWebView {
  
  /**
   * Both indices start at 0, so a new view counts as active until one of them changes.
   */
  public int activeFragmentIndex;
  
  public int fragmentIndex;
  
  /**
   * Reset to 0 between gestures, so a touch at exactly x = 0 reads the same as no touch.
   */
  public float lastTouchX;
  
  public int lastScrollY;
  
  public final List<ScrollListener> scrollListeners = new ArrayList<ScrollListener>();
  
  public NestedScrollWebView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }
  
  public NestedScrollWebView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  public final int getFragmentIndex() {
    return this.fragmentIndex;
  }
  
  // Scroll events are only forwarded while this page is the active fragment.
  @Override
  public void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    this.lastScrollY = paramInt2;
    if (this.activeFragmentIndex == this.fragmentIndex) {
      int i = this.lastScrollY;
      for (ScrollListener scrollListener : this.scrollListeners) {
        // Example: during a drag at x = 120 the flag is true; after ACTION_UP resets lastTouchX to
        // 0, a later scroll reports false.
        if (scrollListener != null)
          scrollListener.onScrolled(i, (this.lastTouchX > 0.0F)); 
      } 
    } 
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent) {
    switch (paramMotionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        this.lastTouchX = paramMotionEvent.getX();
        paramMotionEvent.getY();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        this.lastTouchX = 0.0F;
        break;
      case MotionEvent.ACTION_MOVE:
        this.lastTouchX = paramMotionEvent.getX();
        paramMotionEvent.getY();
        break;
    } 
    // The position is recorded before the WebView's own handling, and the super result is returned
    // unchanged.
    return super.onTouchEvent(paramMotionEvent);
  }
  
  public final void setFragmentIndex(int paramInt) {
    this.fragmentIndex = paramInt;
  }
  
  public final void setOnScrollChangedCallback(ScrollListener paramScrollListener) {
    // Adds rather than replaces, so earlier listeners stay and a listener added twice is notified
    // twice.
    this.scrollListeners.add(paramScrollListener);
  }
  
  public final void updateActiveFragment(int paramInt) {
    this.activeFragmentIndex = paramInt;
    int i = this.lastScrollY;
    for (ScrollListener scrollListener : this.scrollListeners) {
      if (scrollListener != null) {
        // Null entries are skipped, as in onScrollChanged.
        scrollListener.onScrolled(i, false);
      } 
    } 
  }
}
