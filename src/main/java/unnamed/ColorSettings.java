/*
 * Parcelable contract of accessors for mode, color channels, alpha, visibility and layout numbers,
 * with setters only for depth and offset.
 */
package unnamed;

import android.os.Parcelable;

public interface ColorSettings extends Parcelable {

  int getMode();

  float getAlpha();

  int getRed();

  int getGreen();

  int getBlue();

  boolean isVisible();

  int getDepth();

  void setDepth(int n);

  int getWidth();

  int getHeight();

  int getOffset();

  int getCount();

  int getOrder();

  void setOffset(int n);

  int getIndex();

  float getScale();

  int getLevel();

  float getOpacity();
}
