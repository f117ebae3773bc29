package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.OcrCropImageView;

import java.util.ArrayList;

/**
 * Adds a box over the middle of the image and makes it the one being edited: its corners can be
 * dragged until the next save.
 */
public final class AddRectClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public AddRectClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bitmap source = fragment.sourceBitmap;
        if (source == null) {
            return;
        }
        float left = source.getWidth() / 4f;
        float right = source.getWidth() * 3 / 4f;
        float top = source.getHeight() * 2 / 5f;
        float bottom = source.getHeight() * 3 / 5f;
        // Corners clockwise from top-left, as x,y pairs.
        ArrayList<Float> points = new ArrayList<>();
        points.add(left);
        points.add(top);
        points.add(right);
        points.add(top);
        points.add(right);
        points.add(bottom);
        points.add(left);
        points.add(bottom);
        Context context = fragment.requireContext();
        OcrCropImageView cropImage = (OcrCropImageView) fragment.findCachedView(R.id.crop_image);
        String name = CommonUtilsKt.encodeUtf8(CollectionUtils.joinToString(points, ",", null, null, 0, null, null, 62));
        Bitmap bitmap = BitmapFactory.decodeFile(BitmapUtils.saveShapeBitmap(context, name, points, false, BitmapUtils.createCropPaint(cropImage)));
        OcrRect ocrRect = new OcrRect(bitmap, points, fragment.getTaskRunner().nextId(), OcrType.IMAGE_OCR);
        cropImage.rectBitmaps.add(ocrRect);
        cropImage.setEditLineIndex(cropImage.rectBitmaps.size() - 1);
        cropImage.setMultiTouchSelect(false);
        cropImage.setShowBlur(true);
        cropImage.setCropPoints(CommonUtilsKt.toXYPoints(points));
        cropImage.invalidate();
        fragment.refreshCropRects(false);
    }
}
