/*
 * Runs on the main thread for refreshCropRects: it shows the toolbar again, records a snapshot of
 * the crop view's boxes in the page's pages list, then redraws the view. With refresh set, the
 * snapshot is skipped when there are no boxes, when the boxes form a single group, or when the
 * group with the highest groupIndex starts with a fixed box.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.OcrCropImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CropRefreshAction extends Lambda implements Function0 {
    /**
     * True after a touch release and after a merge. False, used once a stored result is applied,
     * always takes a snapshot.
     */
    public final boolean refresh;
    public final CropFragment fragment;

    @Override
    public Object invoke() {
        ((ConstraintLayout) this.fragment.findCachedView(R.id.toolbar_container)).setVisibility(View.VISIBLE);

        if (refresh) {
            Iterable ocrRects = ((OcrCropImageView) fragment.findCachedView(R.id.crop_image)).getRectBitmaps();
            LinkedHashMap ocrGrouped = new LinkedHashMap<>();
            for (Object element : ocrRects) {
                Integer group = ((OcrRect) element).groupIndex;
                Object groupedList = ocrGrouped.get(group);
                if (groupedList == null) {
                    groupedList = new ArrayList<>();
                    ocrGrouped.put(group, groupedList);
                }

                ((List) groupedList).add(element);
            }

            ArrayList collection = new ArrayList<>(ocrGrouped.size());
            for (Map.Entry entry : (Set<Map.Entry>) ocrGrouped.entrySet()) {
                collection.add((List) entry.getValue());
            }

            List sortedRects = CollectionUtils.sortedWith(collection, new GroupIndexComparator<>());
            // Grouping never yields an empty group, so this returns whenever there is exactly one
            // group.
            if (sortedRects.size() == 1 && !((Collection) CollectionUtils.first(sortedRects)).isEmpty()) {
                return Unit.INSTANCE;
            }

            // Null only when there are no boxes at all.
            List selectedRects = (List) CollectionUtils.firstOrNull(sortedRects);
            if (selectedRects == null) {
                return Unit.INSTANCE;
            }

            // Groups are sorted highest index first, so this checks the top group's first box.
            boolean alreadyFixed = ((OcrRect) CollectionUtils.first(selectedRects)).fixed;
            if (alreadyFixed) {
                return Unit.INSTANCE;
            }
        }

        CropFragment owner = fragment;
        List originItems = owner.pages;

        Iterable rectBitmaps = ((OcrCropImageView) owner.findCachedView(R.id.crop_image)).getRectBitmaps();
        ArrayList result = new ArrayList<>(KotlinExtensions.collectionSizeOrDefault(rectBitmaps, 10));

        // Each box is rebuilt from its fields into a new object, so later reassigning a live box's
        // groupIndex or fixed leaves the snapshot as it was.
        for (OcrRect rect : (Iterable<OcrRect>) rectBitmaps) {
            Bitmap bitmap = rect.bitmap;
            List<Float> location = rect.location;
            String id = rect.id;
            OcrType type = rect.type;
            boolean selected = rect.selected;
            Bitmap selectedBitmap = rect.selectedBitmap;
            int groupIndex = rect.groupIndex;
            boolean fixed = rect.fixed;
            String words = rect.words;
            long timestamp = rect.timestamp;
            Intrinsics.checkNotNullParameter(location, "location");
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(words, "words");
            OcrRect ocrRect = new OcrRect(bitmap, location, id, type, selected, selectedBitmap, groupIndex, fixed, words, timestamp);
            result.add(ocrRect);
        }

        // pages grows by one list per snapshot and is not trimmed here.
        originItems.add(result);

        ((OcrCropImageView) fragment.findCachedView(R.id.crop_image)).invalidate();

        return Unit.INSTANCE;
    }

    public CropRefreshAction(boolean refresh, CropFragment fragment) {
        super(0);
        this.refresh = refresh;
        this.fragment = fragment;
    }
}
