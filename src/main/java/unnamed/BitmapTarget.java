/*
 * Image callback that records a loaded bitmap's dimensions on the history item and tells the
 * viewer fragment which size to display. Long images use the fragment's screen size rather than
 * the bitmap's own size. A null bitmap reports a size of 0 by 0. The size array is written in
 * place, so whoever passed it in sees the chosen width and height.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapTarget implements ImageCallback {
    public final HistoryItem loadResult;
    public final int maxSize;
    public final ViewerFragment request;
    public final int[] size;

    @Override
    public void onImageLoaded(Object object) {
        final Bitmap bitmap = (Bitmap) object;
        // Once the activity is destroyed nothing is applied, neither the size nor the recorded
        // dimensions.
        if (PreferencesStore.isActivityDestroyed(request.getActivity()))
            return;

        if (bitmap == null)
            request.applyImageSize(0, 0, maxSize);
        else {
            // The item keeps the bitmap's real dimensions even when the displayed size becomes the
            // screen size.
            loadResult.width = bitmap.getWidth();
            loadResult.height = bitmap.getHeight();
            if (PreferencesStore.isLongImage(bitmap.getWidth(), bitmap.getHeight())) {
                size[0] = request.screenWidth;
                size[1] = request.screenHeight;
            } else {
                size[0] = bitmap.getWidth();
                size[1] = bitmap.getHeight();
            }

            request.applyImageSize(size[0], size[1], maxSize);
        }
    }

    public BitmapTarget(ViewerFragment fragment, int maxSize, HistoryItem historyItem, int[] size) {
        this.request = fragment;
        this.maxSize = maxSize;
        this.loadResult = historyItem;
        this.size = size;
    }
}
