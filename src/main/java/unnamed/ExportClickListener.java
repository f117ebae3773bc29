/*
 * Shares recognised text from the crop page. It takes the selected boxes, or all boxes when none
 * is selected, orders them with RectYComparator, and joins their words line by line.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.OcrCropImageView;

import java.util.ArrayList;
import java.util.List;

/** Shares the text of the selected boxes (of all boxes when none is selected), top to bottom. */
public final class ExportClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public ExportClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        OcrCropImageView cropImage = (OcrCropImageView) fragment.findCachedView(R.id.crop_image);
        List<OcrRect> rects = new ArrayList<>();
        for (OcrRect rect : cropImage.rectBitmaps) {
            if (rect.selected) {
                rects.add(rect);
            }
        }
        // With no box selected, every box on the image is used.
        if (rects.isEmpty()) {
            rects.addAll(cropImage.rectBitmaps);
        }
        StringBuilder text = new StringBuilder();
        List<OcrRect> sorted = CollectionUtils.sortedWith(rects, new RectYComparator<OcrRect>());
        for (OcrRect rect : sorted) {
            // Boxes with no words are skipped, so boxes that have not been recognised yet add
            // nothing.
            if (rect.words != null && !rect.words.isEmpty()) {
                text.append(rect.words).append('\n');
            }
        }
        // If no box had words, the page shows its error message and nothing is shared.
        if (text.length() == 0) {
            fragment.showError("请点击识别");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // trim drops the newline left after the last box.
        intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        fragment.startActivity(Intent.createChooser(intent, null));
    }
}
