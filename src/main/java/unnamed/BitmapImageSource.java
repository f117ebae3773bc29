package unnamed;

import android.graphics.Bitmap;

import cn.dortaza.android.ui.widget.subscaleview.ImageSource;

/** A bitmap already in memory, shown by the crop views; cached means the caller keeps ownership. */
public final class BitmapImageSource extends ImageSource {
    public BitmapImageSource(Bitmap bitmap, boolean cached) {
        super(bitmap, cached);
    }
}
