package unnamed;

import android.view.View;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.android.ui.widget.OcrCropImageView;

/** Looks up the words of the selected boxes, as text handed to the app is looked up. */
public final class AiAskClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public AiAskClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        OcrCropImageView cropImage = (OcrCropImageView) fragment.findCachedView(R.id.crop_image);
        StringBuilder words = new StringBuilder();
        java.util.List<OcrRect> sorted = CollectionUtils.sortedWith(cropImage.rectBitmaps, new RectYComparator<OcrRect>());
        for (OcrRect rect : sorted) {
            if (rect.selected && rect.words != null && !rect.words.isEmpty()) {
                words.append(rect.words).append(' ');
            }
        }
        if (words.length() == 0) {
            fragment.showError("请点击识别");
            return;
        }
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            activity.handleProcessText(words.toString().trim());
        }
    }
}
