package unnamed;

import android.view.View;

import cn.dortaza.android.ui.widget.OcrCropImageView;

/**
 * A long press on the image switches between picking boxes by swiping and moving the image or
 * the corners of the box being edited.
 */
public final class CropLongTouchListener implements View.OnLongClickListener {
    public final CropFragment fragment;

    public CropLongTouchListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        OcrCropImageView cropImage = (OcrCropImageView) view;
        cropImage.setMultiTouchSelect(!cropImage.getMultiTouchSelect());
        return true;
    }
}
