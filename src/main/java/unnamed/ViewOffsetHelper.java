package unnamed;

import android.view.View;

/**
 * Utility helper for moving a {@link View} around using {@link View#offsetLeftAndRight(int)} and
 * {@link View#offsetTopAndBottom(int)}.
 *
 * <p>Also the setting of absolute offsets (similar to translationX/Y), rather than additive
 * offsets.
 */
public class ViewOffsetHelper {

  public final View targetView;

  public int targetTop;
  public int targetLeft;
  public int initialTop;
  public int initialLeft;

  public ViewOffsetHelper(View view) {
    targetView = view;
  }

  /**
   * Offsets are absolute from initialTop and initialLeft, which must hold the laid-out position.
   * With initialTop 100, targetTop 20 and current top 110, the view moves down by 10 to top 120.
   */
  public void applyOffsets() {
    // Offset the target view using the delta between the current values and the target
    // offsets.
    targetView.offsetTopAndBottom(targetTop - (targetView.getTop() - initialTop));
    targetView.offsetLeftAndRight(targetLeft - (targetView.getLeft() - initialLeft));
  }

  /**
   * Set the top and bottom offset for this {@link ViewOffsetHelper}'s view.
   *
   * @param offset the offset in px.
   * @return true if the offset has changed
   */
  public boolean setTargetTop(int offset) {
    // An unchanged value skips applyOffsets, so a view moved by layout is not corrected here.
    if (targetTop != offset) {
      targetTop = offset;
      applyOffsets();
      return true;
    }
    return false;
  }
}
