package unnamed;

import cn.dortaza.android.ui.widget.subscaleview.SubsamplingScaleImageView;

/** Once the crop view has laid out the image, recognition starts when the page asks for it. */
public final class CropImageEventListener implements SubsamplingScaleImageView.OnImageEventListener {
    public final CropFragment fragment;

    public CropImageEventListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady() {
        if ((Boolean) fragment.autoOcr.getValue()) {
            fragment.compressAndLoad();
        }
    }

    @Override
    public void onImageLoaded() {
    }
}
