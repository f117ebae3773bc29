package unnamed;

import android.view.View;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.OcrCropImageView;

/**
 * Selects every box not yet picked into the current group. With no boxes yet, the image is
 * recognised first.
 */
public final class AutoSelectClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public AutoSelectClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        OcrCropImageView cropImage = (OcrCropImageView) fragment.findCachedView(R.id.crop_image);
        if (cropImage.rectBitmaps.isEmpty()) {
            fragment.compressAndLoad();
            return;
        }
        for (OcrRect rect : cropImage.rectBitmaps) {
            if (!rect.selected) {
                rect.selected = true;
                rect.groupIndex = cropImage.getAutoId();
            }
        }
        cropImage.invalidate();
        fragment.refreshCropRects(true);
    }
}
