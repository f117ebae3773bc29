package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class SizedSurface extends ForwardingImageProxy {
  public final ImageInfo owner;
  public final int width;
  public final int height;
  public final Object lock2;

  public SizedSurface(Resource3 resource, Size size, ImageInfo imageInfo) {
    super(resource);
    lock2 = new Object();
    // With no size, the fields hold the wrapped height and width swapped, and the getters swap
    // them back. So getWidth() then matches the wrapped width. With a size given, the fields
    // hold size's height and width swapped likewise, so getWidth() returns size.getWidth().
    if (size == null) {
      width = super.getHeight();
      height = super.getWidth();
    } else {
      width = size.getHeight();
      height = size.getWidth();
    }
    owner = imageInfo;
  }

  @Override public int getWidth() {
    return this.height;
  }
  @Override public int getHeight() {
    return this.width;
  }
  @Override public ImageInfo getImageInfo() {
    return this.owner;
  }

  public void setVisibleRect(Rect rect) {
    if (rect != null) {
      Rect rect2 = new Rect(rect);
      if (!rect2.intersect(0, 0, width, height)) {
        rect2.setEmpty();
      }
    }

    synchronized (lock2) {
      return;
    }
  }

}
