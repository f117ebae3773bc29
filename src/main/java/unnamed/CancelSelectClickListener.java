/*
 * A click deselects every box on the crop image that is not fixed and resets its group to 0. It
 * then redraws the image and asks the page to refresh its boxes, passing false.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.OcrCropImageView;

/** Clears the selection of every box not yet merged (fixed boxes stay). */
public final class CancelSelectClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public CancelSelectClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Assumes crop_image is an OcrCropImageView that is present; a null view throws at the
        // loop.
        OcrCropImageView cropImage = (OcrCropImageView) fragment.findCachedView(R.id.crop_image);
        for (OcrRect rect : cropImage.rectBitmaps) {
            if (!rect.fixed) {
                rect.selected = false;
                rect.groupIndex = 0;
            }
        }
        cropImage.invalidate();
        fragment.refreshCropRects(false);
    }
}
