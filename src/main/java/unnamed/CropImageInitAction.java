/*
 * Loads the fragment's image file into a bitmap and, when decoding succeeds, shows it in the crop
 * view with an event listener and a visible crop rectangle. If the fragment's arguments carry a
 * "cropPoints" Rect, that rectangle becomes four corner points. A shape bitmap saved for those
 * points is decoded and appended to the view as an OcrRect, then blur and crop points are set
 * before a redraw. Last, if showConfirm yields true, a tip dialog wired to a CropConfirmListener
 * is shown.
 */
package unnamed;

import cn.dortaza.android.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;

import cn.dortaza.android.ui.widget.OcrCropImageView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Runs as a no-argument Kotlin lambda, and invoke returns Unit in every case.
 */
public final class CropImageInitAction extends Lambda implements Function0 {

    public final CropFragment fragment;

    public CropImageInitAction(CropFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // The bitmap is stored on the fragment itself. A null result, such as from an unreadable
        // path, skips all view setup and the dialog.
        this.fragment.sourceBitmap = BitmapFactory.decodeFile(this.fragment.imagePath);
        if (fragment.sourceBitmap != null) {
            ((OcrCropImageView) fragment.findViewCached(R.id.crop_image)).setOnImageEventListener(new CropImageEventListener(fragment));
            ((OcrCropImageView) fragment.findViewCached(R.id.crop_image)).setImage(new BitmapImageSource(fragment.sourceBitmap, false));
            ((OcrCropImageView) fragment.findViewCached(R.id.crop_image)).setShowCropRect(true);
            Bundle bundle = fragment.getArguments();
            // Missing arguments give null here, which is handled the same as a missing rectangle.
            Rect cropParcel = bundle != null ? (Rect) bundle.getParcelable("cropPoints") : null;
            if (cropParcel != null) {
                //设置截取的矩形
                ArrayList<Float> points = new ArrayList<>();
                // Points go clockwise from the top-left as x,y pairs, so a Rect (10,20,110,220)
                // yields 10,20,110,20,110,220,10,220.
                points.add(Float.valueOf(cropParcel.left));
                points.add(Float.valueOf(cropParcel.top));
                points.add(Float.valueOf(cropParcel.right));
                points.add(Float.valueOf(cropParcel.top));
                points.add(Float.valueOf(cropParcel.right));
                points.add(Float.valueOf(cropParcel.bottom));
                points.add(Float.valueOf(cropParcel.left));
                points.add(Float.valueOf(cropParcel.bottom));
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The comma-joined coordinates are encoded and passed to saveShapeBitmap as its
                // first argument, together with the raw points and a paint built from the crop
                // view.
                String text = CollectionUtils.join(points, ",", null, null, 0, null, null, 62);
                String pointStr = CommonUtilsKt.encodeUtf8(text);
                OcrCropImageView cropImage = (OcrCropImageView) fragment.findViewCached(R.id.crop_image);
                Intrinsics.checkNotNullExpressionValue(cropImage, "crop_image");
                String bitmapPath = BitmapUtils.saveShapeBitmap(context, pointStr, points, false, BitmapUtils.createCropPaint(cropImage));
                Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);
                OcrRect ocrRect = new OcrRect(bitmap, points, String.valueOf(CommonUtilsKt.getNowEpochMillis()), OcrType.IMAGE_OCR, false, null, 0, false, null, 0L, 1008);
                OcrCropImageView cropView = (OcrCropImageView) fragment.findViewCached(R.id.crop_image);
                // The current list size is used as the insert index, so the new rect goes at the
                // end of the list; rectBitmapsShown is cleared before the insert.
                int size = ((OcrCropImageView) fragment.findViewCached(R.id.crop_image)).getRectBitmaps().size();
                cropView.rectBitmapsShown = false;
                cropView.rectBitmaps.add(size, ocrRect);
                ((OcrCropImageView) fragment.findViewCached(R.id.crop_image)).setShowBlur(true);
                ((OcrCropImageView) fragment.findViewCached(R.id.crop_image)).setCropPoints(CommonUtilsKt.toXYPoints(points));
                ((OcrCropImageView) fragment.findViewCached(R.id.crop_image)).invalidate();
            }
            // The dialog is offered only when the image decoded and showConfirm yields true.
            if ((Boolean) this.fragment.showConfirm.getValue()) {
                TipDialogFragment dialogFragment = TipDialogFragment.Companion.newInstance$default(TipDialogFragment.Companion, "立即识别?", null, null, false, 14);
                dialogFragment.listener = new CropConfirmListener(fragment);
                dialogFragment.show(fragment.getParentFragmentManager(), "confirmDialog");
            }
        }
        return Unit.INSTANCE;
    }
}
