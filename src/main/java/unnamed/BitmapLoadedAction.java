/*
 * Runs as a no-argument Kotlin callback after a bitmap load. It hides the fragment's loading
 * indicator and shows the bitmap in the OCR crop view when there is one. It then reruns the
 * current search over that image and reports completion to the fragment's result callback.
 */
package unnamed;

import android.graphics.Bitmap;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.OcrCropImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BitmapLoadedAction extends Lambda implements Function0 {
    public final PlayerFragment fragment;
    public final ValueRef<Bitmap> bitmapRef;

    public BitmapLoadedAction(PlayerFragment playerFragment, ValueRef<Bitmap> bitmapRef) {
        super(0);
        this.fragment = playerFragment;
        this.bitmapRef = bitmapRef;
    }

    @Override
    public Object invoke() {
        this.fragment.dismissLoading();
        Bitmap bitmap = this.bitmapRef.value;
        // A null bitmap skips showing and searching, but the crop view is still invalidated and
        // the callback still fires.
        if (bitmap != null) {
            PlayerFragment playerFragment = this.fragment;
            ((OcrCropImageView) playerFragment.findCachedViewById(R.id.ocr_crop_image)).setImage(new BitmapImageSource(bitmap, false));
            if (!StringUtils.isBlank(playerFragment.getSearchText())) {
                playerFragment.search(playerFragment.getSearchText(), false, false);
            }
        }
        ((OcrCropImageView) this.fragment.findCachedViewById(R.id.ocr_crop_image)).invalidate();
        // The callback, when set, gets a one-entry map whose key and value are both "loaded".
        BaseFragmentPage.PopupResultCallback callback = this.fragment.getResultCallback();
        if (callback != null) {
            callback.onResult(CollectionUtils.mapOf(new kotlin.Pair<>("loaded", "loaded")));
        }
        return Unit.INSTANCE;
    }
}
