/*
 * Callback that receives a loaded image, either as a Drawable or as a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageLoadCallback2 {
    void onDrawableLoaded(Drawable drawable);

    void onBitmapLoaded(Bitmap bitmap);
}
