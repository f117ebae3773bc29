package cn.dortaza.android.ui.widget.subscaleview;

import android.graphics.Bitmap;

/** A decoded image handed to SubsamplingScaleImageView.setImage. */
public class ImageSource {
    public final Bitmap bitmap;
    /** True when the caller keeps ownership of the bitmap, so the view never recycles it. */
    public final boolean cached;

    public ImageSource(Bitmap bitmap, boolean cached) {
        this.bitmap = bitmap;
        this.cached = cached;
    }
}
