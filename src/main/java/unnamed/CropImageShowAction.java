/*
 * No-argument callback that shows a crop screen's current state. It puts the fragment's current
 * bitmap, if any, into the crop image view and redraws that view. It then refreshes the crop
 * host's controller and records imagePath as the fragment's current path. Finally it shows the
 * hint label and hides the OCR progress label.
 */
package unnamed;

import cn.dortaza.android.R;

import android.graphics.Bitmap;
import android.view.View;

import cn.dortaza.android.ui.widget.OcrCropImageView;

import com.google.android.material.textview.MaterialTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CropImageShowAction extends Lambda implements Function0 {

    public final String imagePath;
    public final CropFragment fragment;

    public CropImageShowAction(CropFragment fragment, String imagePath) {
        super(0);
        this.fragment = fragment;
        this.imagePath = imagePath;
    }

    @Override
    public Object invoke() {
        CropFragment context =  this.fragment;
        Bitmap currentMaskBitmap = context.currentBitmap;
        // With no current bitmap, the view keeps whatever image it had, but it is still
        // invalidated and the labels still switch.
        if (currentMaskBitmap != null) {
            ((OcrCropImageView) context.findCachedViewById(R.id.crop_image)).setImage(new BitmapImageSource(currentMaskBitmap, false));
        }
        ((OcrCropImageView)this.fragment.findCachedViewById(R.id.crop_image)).invalidate();
        this.fragment.getCropHost().controller.refresh();
        this.fragment.currentImagePath = this.imagePath;
        ((MaterialTextView)this.fragment.findCachedViewById(R.id.crop_hint_label)).setVisibility(View.VISIBLE);
        ((MaterialTextView)this.fragment.findCachedViewById(R.id.crop_ocr_progress_label)).setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
