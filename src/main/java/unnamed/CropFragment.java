/*
 * Runs a crop page for text recognition. initData reads the image path and the starting language,
 * and a background task turns a remote image into a local file. loadData then wires the buttons
 * and the OcrCropImageView's touch callbacks. compressAndLoad writes an upright copy of the image
 * under a name built from the image, the user and the bitmap size, then either replays a stored
 * recognition result through applyAccurateResult or posts CacheMissAction. Boxes live in the crop
 * view's rectBitmaps list and are grouped by groupIndex and a fixed flag; confirmSelection merges
 * the top group into one outline, and refreshCropRects records copies of the boxes in pages.
 * Background work hands back to the UI through runOnMain, and views come from a per-id cache that
 * onDestroyView empties.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.android.ui.widget.OcrCropImageView;
import cn.dortaza.android.ui.widget.subscaleview.SubsamplingScaleImageView;
import cn.dortaza.mpp.model.Accurate;
import cn.dortaza.mpp.model.Document;
import cn.dortaza.mpp.model.UserLanguage;
import cn.dortaza.mpp.model.UserSetting;
import cn.dortaza.mpp.model.WordsResult;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Lambda;

public final class CropFragment extends BaseFragment3 implements CropResultView {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Layout resource returned by getLayoutId; the constructor sets it to the crop layout.
     */
    public int layoutId;
    /**
     * Decoded image whose width and height go into the cache file name; onDestroyView recycles it.
     */
    public Bitmap sourceBitmap;
    /**
     * Path taken from the cropFileSavePath parameter. ResolveImageTask replaces an http address
     * with the downloaded local file. compressAndLoad requires this path to be non-null.
     */
    public String imagePath;
    /**
     * Value of the fromUrl route parameter, or an empty string when it is absent.
     */
    public final Lazy fromUrl;
    /**
     * Whether recognition starts by itself: true unless the route parameters carry autoOcr as
     * false.
     */
    public final Lazy autoOcr;
    /**
     * Snapshots appended by CropRefreshAction, one list of rebuilt boxes per refresh, oldest
     * first.
     */
    public final List<List<OcrRect>> pages;
    /**
     * Built with this page and the app component when first read.
     */
    public final Lazy presenter;
    /**
     * Building this list also hands it to the presenter's language store, so the store is filled
     * only once something reads the list.
     */
    public final Lazy languages;
    public final Lazy loadingPopup;
    /**
     * Current user setting from the presenter's setting store; it may be null, which isLoggedIn
     * treats as logged out.
     */
    public final Lazy userSetting;
    /**
     * File name shared by the compressed image and its stored result files; CacheFileNameInit
     * shows how it is built.
     */
    public final Lazy cacheFileName;
    /**
     * Full path of the compressed copy inside the compress folder of the app directory.
     */
    public final Lazy compressPath;
    /** fromUrl and cacheFileName under the names the save task reads. */
    public final Lazy fromUrlLazy;
    public final Lazy fileNameLazy;
    /**
     * Position of the starting language in the language list; 1 picks the Chinese-English entry,
     * since that list is built in a fixed order.
     */
    public int languageIndex;

    /**
     * Views found by id. findCachedView fills it; clearViewCache and onDestroyView empty it.
     */
    public Map<Integer, View> viewCache;
    /**
     * Language whose code names the stored result file. initData sets it, and compressAndLoad
     * throws if it is still unset.
     */
    public UserLanguage currentOcrLanguage;

    /** Ask "recognise now?" once the image shows, when recognition does not start by itself. */
    public final Lazy showConfirm = CommonUtilsKt.lazyOf(() -> !((Boolean) CropFragment.this.autoOcr.getValue()));

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMainActivity() != null) {
            Intrinsics.checkNotNullParameter("CropResult", "pageName");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getMainActivity() != null) {
            Intrinsics.checkNotNullParameter("CropResult", "pageName");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        OcrCropImageView cropImage = (OcrCropImageView) this.findCachedView(R.id.crop_image);
        // Each box's bitmap is recycled and then the list is emptied, so no remaining box refers
        // to freed pixels.
        Iterator<OcrRect> iterator = cropImage.rectBitmaps.iterator();
        while (iterator.hasNext()) {
            Bitmap rectBitmap = iterator.next().bitmap;
            if (rectBitmap != null) {
                rectBitmap.recycle();
            }
        }
        cropImage.rectBitmaps.clear();
        SubsamplingScaleImageView imageView = (OcrCropImageView) this.findCachedView(R.id.crop_image);
        imageView.x(true);
        imageView.o0 = null;
        imageView.p0 = null;
        imageView.q0 = null;
        imageView.r0 = null;
        // Emptied last because the lookups above still go through the cache; a later view must be
        // looked up again rather than served from entries that belong to the destroyed one.
        viewCache.clear();
    }

    /**
     * Only successful lookups are cached. While the view is null, or the id is absent, null is
     * returned and the next call looks again.
     */
    /** findCachedView under the name the crop actions use. */
    public View findViewCached(int id) {
        return findCachedView(id);
    }

    /**
     * Same cached lookup as findCachedView.
     */
    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

    /** Before saving, a box still being reshaped takes its new outline. */
    public void onSaveRequested() {
        View view = findCachedView(R.id.crop_image);
        // The type check skips the call when the view is missing or of another type, for example
        // once the view has been destroyed.
        if (view instanceof OcrCropImageView) {
            ((OcrCropImageView) view).commitCropPoints();
        }
    }

    /**
     * Checks the cache first and falls back to the fragment's root view; a found view is stored,
     * so later calls with the same id skip findViewById.
     */
    public View findCachedView(int id) {
        Map<Integer, View> views = viewCache;
        View result = views.get(id);
        if (result == null) {
            View fragmentView = getView();
            if (fragmentView != null) {
                View view = fragmentView.findViewById(id);
                if (view != null) {
                    views.put(id, view);
                } else {
                    view = null;
                }
                result = view;
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * Posts to the main thread, so it can be called from the background tasks below. Passing true
     * lets the refresh return early when there are fewer than two groups or the first group is fixed.
     */
    public final void refreshCropRects(boolean shouldRefresh) {
        CropRefreshAction action = new CropRefreshAction(shouldRefresh, this);
        BaseFragmentPage.runOnMain(this, null, action, 1, null);
    }

    /**
     * Works only for a logged-in user, because the cache name mixes in the user id; otherwise the
     * login page is shown and nothing is compressed. Decoding, straightening, saving and the
     * stored-result lookup all run in one background task.
     */
    public final void compressAndLoad() {
        if (!isLoggedIn()) {
            MainActivity parentActivity = getMainActivity();
            if (parentActivity != null) {
                parentActivity.showLogin("");
            }
            return;
        }
        LoadingPopupView loadingView = this.getLoadingPopup();
        loadingView.F = "正在压缩图片...";
        loadingView.A();
        this.getLoadingPopup().x();
        final class CompressTask extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                String path = CropFragment.this.imagePath;
                // imagePath must already be set by initData; a null path throws here, inside the
                // background task.
                Intrinsics.checkNotNull(path);
                String targetPath = CropFragment.this.getCompressImagePath();
                Intrinsics.checkNotNullParameter(path, "imagePath");
                Intrinsics.checkNotNullParameter(targetPath, "newImagePath");

                ExifEditor exifEditor = new ExifEditor(path);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                Intrinsics.checkNotNullExpressionValue(bitmap, "tempBitmap");
                // A non-zero EXIF rotation is applied to the pixels before saving, so the
                // compressed copy is saved upright.
                if (exifEditor.getRotation() != 0) {
                    Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, exifEditor.getRotation(), false);
                    ImageSaver.getInstance().save(rotatedBitmap, targetPath);
                    // Orientation value 1 is the EXIF code for no rotation.
                    new ExifEditor(path).setAttribute("Orientation", "1");
                    new ExifEditor(path).saveAttributes();
                    rotatedBitmap.recycle();
                } else {
                    ImageSaver.getInstance().save(bitmap, targetPath);
                    bitmap.recycle();
                }

                CropFragment fragment = CropFragment.this;
                // Posted as soon as the compressed copy is written, before the stored result is
                // looked up.
                BaseFragmentPage.runOnMain(fragment, null, new CompressFinishedAction(fragment), 1, null);

                StringBuilder pathBuilder = new StringBuilder().append(CropFragment.this.getCompressImagePath());
                UserLanguage language = CropFragment.this.currentOcrLanguage;
                // Throws if initData has not yet chosen a language.
                if (language == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentOcrLanguage");
                    throw null;
                }
                // The language code goes straight after the .jpg suffix: a compress path ending
                // abc_4x3.jpg gives a result file named abc_4x3.jpg, then the code, then .json.
                String compressedLanguagePath = pathBuilder.append(language.language).append(".json").toString();
                File resultFile = new File(compressedLanguagePath);
                // On a hit, the result is decoded here and applied on the main thread. On a miss,
                // the main thread is notified instead.
                if (resultFile.exists()) {
                    kotlinx.serialization.json.Json converter = CommonUtilsKt.createHttpClient();
                    String jsonContent = FileUtils.readText(resultFile, null, 1);
                    // The stored JSON is decoded into Accurate through the converter's serializers
                    // module; a malformed file throws inside the background task.
                    Accurate accurateResult = (Accurate) converter.decodeFromString(KotlinExtensions.serializer(converter.getSerializersModule(), kotlin.jvm.internal.Reflection.typeOf(Accurate.class)), jsonContent);
                    BaseFragmentPage.runOnMain(fragment, null, () -> {
                        CropFragment.applyAccurateResult(fragment, accurateResult);
                        return Unit.INSTANCE;
                    }, 1, null);
                } else {
                    BaseFragmentPage.runOnMain(fragment, null, new CacheMissAction(fragment), 1, null);
                }

                return Unit.INSTANCE;
            }

            CompressTask() {
                super(0);
            }
        }

        this.runInBackground(new CompressTask());
    }

    /**
     * Shows an error and returns false when the crop view holds no boxes. A single group with no
     * fixed box is split: every box becomes fixed in a group of its own, and true is returned with
     * nothing merged. Otherwise the group with the highest groupIndex, if its first box is not
     * fixed, is merged into one fixed outline box. Boxes of the other groups are rebuilt as they
     * were, and the view's list is replaced, sorted by top edge and redrawn.
     */
    public final boolean confirmSelection() {
        OcrType ocrType = OcrType.IMAGE_OCR;
        List rectList = new ArrayList<>();
        Iterable ocrRects = ((OcrCropImageView) this.findCachedView(R.id.crop_image)).getRectBitmaps();
        Map ocrRectMap = new LinkedHashMap<>();
        // Groups boxes by groupIndex in first-seen order; GroupIndexComparator then puts the
        // highest index first.
        for (Object element : ocrRects) {
            Integer groupIndex = ((OcrRect) element).groupIndex;
            Object rects = ocrRectMap.get(groupIndex);
            if (rects == null) {
                rects = new ArrayList<>();
                ocrRectMap.put(groupIndex, rects);
            }
            ((List) rects).add(element);
        }
        Collection groupedRects = new ArrayList<>(ocrRectMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) ocrRectMap.entrySet()) {
            groupedRects.add((List) entry.getValue());
        }
        List combinedRects = CollectionUtils.sortedWith(groupedRects, new GroupIndexComparator<>());
        Collection selectedRects = (List) CollectionUtils.firstOrNull(combinedRects);
        // Grouping never yields an empty list, so this branch runs only when the crop view has no
        // boxes.
        if (selectedRects == null || selectedRects.isEmpty()) {
            this.showError("请点击识别");
            return false;
        }
        if (combinedRects.size() == 1) {
            // 所有分组中都没有已固定的矩形时为 true
            boolean noneFixed = true;
            for (Object group : combinedRects) {
                for (Object rect : (List) group) {
                    if (((OcrRect) rect).fixed) {
                        noneFixed = false;
                        break;
                    }
                }
                if (!noneFixed) {
                    break;
                }
            }

            if (noneFixed) {
                Iterator<OcrRect> rectIterator = ((OcrCropImageView) this.findCachedView(R.id.crop_image)).getRectBitmaps().iterator();
                // Numbers the boxes 0, 1, 2 and so on in list order; the negative check throws if
                // the counter overflows past Integer.MAX_VALUE.
                int position = 0;
                while (rectIterator.hasNext()) {
                    OcrRect currentRect = rectIterator.next();
                    int nextPosition = position + 1;
                    if (position < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    currentRect.groupIndex = position;
                    currentRect.fixed = true;
                    position = nextPosition;
                }

                // Regrouped by id rather than groupIndex. Every box was just marked fixed, so the
                // first-group check below returns true without merging.
                Iterable allRects = ((OcrCropImageView) this.findCachedView(R.id.crop_image)).getRectBitmaps();
                Map groups = new LinkedHashMap<>();
                for (Object element : allRects) {
                    String key = ((OcrRect) element).id;
                    Object rects = groups.get(key);
                    if (rects == null) {
                        rects = new ArrayList<>();
                        groups.put(key, rects);
                    }
                    ((List) rects).add(element);
                }

                List result = new ArrayList<>(groups.size());
                for (Map.Entry group : (Set<Map.Entry>) groups.entrySet()) {
                    result.add((List) group.getValue());
                }

                combinedRects = result;
            }
        }

        if (combinedRects.isEmpty() && !selectedRects.isEmpty()) {
            this.runWithContext(R.string.h5_select_one_group);
            return false;
        }

        // firstGroup holds the highest groupIndex; when its first box is fixed, nothing is merged
        // and true is returned.
        List firstGroup = (List) CollectionUtils.first(combinedRects);
        if (((OcrRect) CollectionUtils.first(firstGroup)).fixed) {
            return true;
        }

        // The merged box keeps this index, so it stays at the head of the descending group order.
        int oriIndex = ((OcrRect) CollectionUtils.first(firstGroup)).groupIndex;
        // Joins the group's words with single spaces in list order; boxes reading ab and cd give
        // ab cd.
        String words = CollectionUtils.joinToString(firstGroup, " ", null, null, 0, null, WordsSelector.INSTANCE, 30);

        // 依次加入外框的四个点：左上、右上、右下、左下
        List pointsPrev = new ArrayList<>();

        // Example group of three boxes with location lists [10,20,100,20,100,40,10,40],
        // [5,50,80,50,80,70,5,70] and [8,80,120,80,120,100,8,100]. The first point comes from the
        // first box: 10,20.
        float left = ((Number) ((OcrRect) CollectionUtils.first(firstGroup)).location.get(0)).floatValue();
        float top = ((Number) ((OcrRect) CollectionUtils.first(firstGroup)).location.get(1)).floatValue();
        pointsPrev.add(Integer.valueOf((int) left));
        pointsPrev.add(Integer.valueOf((int) top));

        Iterator it = firstGroup.iterator();
        Object rightMost;
        if (!it.hasNext()) {
            rightMost = null;
        } else {
            rightMost = it.next();
            if (it.hasNext()) {
                // Largest location[2] over the group; in the example max(100,80,120) gives 120,
                // paired with the first box's top to make 120,20.
                float maxX = ((Number) ((OcrRect) rightMost).location.get(2)).floatValue();
                do {
                    Object candidate = it.next();
                    float x = ((Number) ((OcrRect) candidate).location.get(2)).floatValue();
                    if (Float.compare(maxX, x) < 0) {
                        rightMost = candidate;
                        maxX = x;
                    }
                } while (it.hasNext());
            }
        }

        OcrRect rightRect = (OcrRect) rightMost;
        List<Float> rightLocation;
        Float right;
        if (rightRect != null && (rightLocation = rightRect.location) != null) {
            right = rightLocation.get(2);
        } else {
            right = null;
        }
        Intrinsics.checkNotNull(right);
        float rightX = right;
        float rightTop = ((Number) ((OcrRect) CollectionUtils.first(firstGroup)).location.get(1)).floatValue();
        int rightEdge = (int) rightX;
        pointsPrev.add(Integer.valueOf(rightEdge));
        pointsPrev.add(Integer.valueOf((int) rightTop));

        int size = firstGroup.size();
        // Bottom is location[5] of the second-to-last box, or of box 0 when the group has a single
        // box; the example's middle box gives 70, so the third point is 120,70.
        float bottom = ((Number) ((OcrRect) firstGroup.get((size < 2 ? 2 : size) - 2)).location.get(5)).floatValue();
        pointsPrev.add(Integer.valueOf(rightEdge));
        pointsPrev.add(Integer.valueOf((int) bottom));

        Iterator leftIterator = firstGroup.iterator();
        Object leftMost;
        if (!leftIterator.hasNext()) {
            leftMost = null;
        } else {
            leftMost = leftIterator.next();
            if (leftIterator.hasNext()) {
                // Smallest location[0] over the group; in the example min(10,5,8) gives 5.
                float minX = ((Number) ((OcrRect) leftMost).location.get(0)).floatValue();
                do {
                    Object candidate = leftIterator.next();
                    float x = ((Number) ((OcrRect) candidate).location.get(0)).floatValue();
                    if (Float.compare(minX, x) > 0) {
                        leftMost = candidate;
                        minX = x;
                    }
                } while (leftIterator.hasNext());
            }
        }

        OcrRect leftRect = (OcrRect) leftMost;
        List<Float> leftLocation;
        Float leftValue;
        if (leftRect != null && (leftLocation = leftRect.location) != null) {
            leftValue = leftLocation.get(0);
        } else {
            leftValue = null;
        }
        Intrinsics.checkNotNull(leftValue);
        float leftX = leftValue;
        // The y comes from location[1] of box 1, or of box 0 for a single box. The example gives
        // 50, so pointsPrev ends as [10,20,120,20,120,70,5,50].
        float leftBottom = ((Number) ((OcrRect) firstGroup.get(firstGroup.size() == 1 ? 0 : 1)).location.get(1)).floatValue();
        pointsPrev.add(Integer.valueOf((int) leftX));
        pointsPrev.add(Integer.valueOf((int) leftBottom));

        Iterable lastLocation = ((OcrRect) CollectionUtils.last(firstGroup)).location;
        // The last box's corners truncated to ints; in the example [8,80,120,80,120,100,8,100].
        ArrayList<Integer> location = new ArrayList<>(KotlinExtensions.collectionSizeOrDefault(lastLocation, 10));
        for (Number number : (Iterable<Number>) lastLocation) {
            location.add((int) number.floatValue());
        }

        // 合并外框与最后一个矩形的轮廓点
        ArrayList merged = new ArrayList<>();
        // Builds twelve values, six x,y points, from pointsPrev and the last box through the
        // CommonUtilsKt helpers. With an eight-value last box, the third point's y is location[3],
        // which is 80 in the example.
        merged.add(Integer.valueOf(CommonUtilsKt.getMinLeftEdge(pointsPrev, location)));
        merged.add(pointsPrev.get(1));
        merged.add(Integer.valueOf(CommonUtilsKt.getMaxThirdValue(pointsPrev, location)));
        merged.add(Integer.valueOf(((Number) pointsPrev.get(3)).intValue()));
        merged.add(Integer.valueOf(CommonUtilsKt.getMaxThirdValue(pointsPrev, location)));
        merged.add(Integer.valueOf(((Number) location.get(location.size() == 8 ? 3 : 5)).intValue()));
        merged.add(Integer.valueOf(((Number) CommonUtilsKt.getInnerPoints(location).get(0)).intValue()));
        merged.add(Integer.valueOf(CommonUtilsKt.getBottomEdge(pointsPrev, location)));
        Integer[] candidates = {
                (Integer) CommonUtilsKt.getInnerPoints(location).get(2),
                (Integer) CommonUtilsKt.getInnerPoints(pointsPrev).get(2)
        };
        Intrinsics.checkNotNullParameter(candidates, "<this>");
        // Keeps the smaller of the two candidates; on a tie the first one, taken from the last
        // box, stays.
        Integer minBottom = candidates[0];
        for (int index = 1; index <= KotlinExtensions.lastIndex(candidates); index++) {
            Integer candidate = candidates[index];
            if (((Comparable) minBottom).compareTo(candidate) > 0) {
                minBottom = candidate;
            }
        }
        Intrinsics.checkNotNull(minBottom);
        merged.add(Integer.valueOf(minBottom.intValue()));
        merged.add(Integer.valueOf(CommonUtilsKt.getBottomEdge(pointsPrev, location)));
        merged.add(Integer.valueOf(CommonUtilsKt.getMinLeftEdge(pointsPrev, location)));
        // pointsPrev always holds eight values here, so index 7 is taken: the y of its fourth
        // point, 50 in the example.
        merged.add(Integer.valueOf(((Number) pointsPrev.get(pointsPrev.size() == 8 ? 7 : 11)).intValue()));

        ArrayList shape = new ArrayList<>(KotlinExtensions.collectionSizeOrDefault(merged, 10));
        Iterator mergedIterator = merged.iterator();
        while (mergedIterator.hasNext()) {
            shape.add((float) ((Number) mergedIterator.next()).intValue());
        }
        // The comma-joined coordinates, passed through toFileName, name the saved outline and its
        // mask, which appends selected to the name; equal coordinates therefore map to the same
        // files.
        String shapeKey = CollectionUtils.joinToString(shape, ",", null, null, 0, null, null, 62);

        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        String saveName = CommonUtilsKt.toFileName(shapeKey);
        OcrCropImageView imageView = (OcrCropImageView) this.findCachedView(R.id.crop_image);
        Intrinsics.checkNotNullExpressionValue(imageView, "crop_image");
        // Each outline is drawn to a file and decoded back; the crop paint comes from the view,
        // while the mask paint takes no input.
        Bitmap shapeBitmap = BitmapFactory.decodeFile(BitmapUtils.saveShapeBitmap(context, saveName, shape, true, BitmapUtils.createCropPaint(imageView)));
        Context maskContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(maskContext, "requireContext()");
        Bitmap maskBitmap = BitmapFactory.decodeFile(BitmapUtils.saveShapeBitmap(maskContext, CommonUtilsKt.toFileName(shapeKey) + "selected", shape, true, BitmapUtils.createMaskPaint()));
        String taskId = this.getTaskRunner().nextId();
        // The merged box is selected and fixed, and it carries the group's original index and the
        // joined words.
        OcrRect ocrRect = new OcrRect(shapeBitmap, shape, taskId, ocrType, true, maskBitmap, oriIndex, true, words, 0L, 512);
        rectList.add(ocrRect);

        // Boxes of every other group are rebuilt from their own outlines with fresh task ids,
        // keeping their index, fixed flag and words; selected is true for any index above 0.
        Iterator groupIterator = combinedRects.subList(1, combinedRects.size()).iterator();
        while (groupIterator.hasNext()) {
            for (OcrRect currentRect : (List<OcrRect>) groupIterator.next()) {
                String saveName2 = CollectionUtils.joinToString(currentRect.location, ",", null, null, 0, null, null, 62);
                Context context2 = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                String taskId2 = CommonUtilsKt.toFileName(saveName2);
                List<Float> location2 = currentRect.location;
                OcrCropImageView cropImage = (OcrCropImageView) this.findCachedView(R.id.crop_image);
                Intrinsics.checkNotNullExpressionValue(cropImage, "crop_image");
                Bitmap rectShapeBitmap = BitmapFactory.decodeFile(BitmapUtils.saveShapeBitmap(context2, taskId2, location2, true, BitmapUtils.createCropPaint(cropImage)));

                Context context3 = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
                String taskId3 = CommonUtilsKt.toFileName(saveName2) + "selected";
                Bitmap rectMaskBitmap = BitmapFactory.decodeFile(BitmapUtils.saveShapeBitmap(context3, taskId3, currentRect.location, true, BitmapUtils.createMaskPaint()));

                List<Float> rectLocation = currentRect.location;
                String rectTaskId = this.getTaskRunner().nextId();
                int groupIndex1 = currentRect.groupIndex;
                boolean selected = groupIndex1 > 0;
                String rectWords = currentRect.words;
                boolean rectFixed = currentRect.fixed;

                OcrRect ocrRect2 = new OcrRect(rectShapeBitmap, rectLocation, rectTaskId, ocrType, selected, rectMaskBitmap, groupIndex1, rectFixed, rectWords, 0L, 512);

                rectList.add(ocrRect2);
            }
        }

        ((OcrCropImageView) this.findCachedView(R.id.crop_image)).setAutoId(((OcrCropImageView) this.findCachedView(R.id.crop_image)).getAutoId() + 1);
        ((OcrCropImageView) this.findCachedView(R.id.crop_image)).getRectBitmaps().clear();
        ((OcrCropImageView) this.findCachedView(R.id.crop_image)).getRectBitmaps().addAll(CollectionUtils.sortedWith(rectList, new RectYComparator<>()));

        // Redraw request for runOnMain, posted after autoId has grown by one and the list has been
        // replaced by all boxes sorted by top y through RectYComparator.
        final class InvalidateTask extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ((OcrCropImageView) CropFragment.this.findCachedView(R.id.crop_image)).invalidate();
                return Unit.INSTANCE;
            }

            InvalidateTask() {
                super(0);
            }
        }

        InvalidateTask invalidateTask = new InvalidateTask();
        BaseFragmentPage.runOnMain(this, null, invalidateTask, 1, null);
        // The merged box is fixed and holds the highest index. So, unless the boxes change before
        // the refresh runs, this call shows the toolbar and stops before taking a snapshot.
        refreshCropRects(true);

        return true;
    }

    /**
     * Replaces every box with one box per recognised word result, each unselected, unfixed and in
     * group 0; a null wordsResult leaves the view with an empty list. It is reached through
     * runOnMain from the compression task. It refreshes with false, so a snapshot is recorded
     * before ResultTask is posted.
     */
    public static final void applyAccurateResult(CropFragment fragment, Accurate accurate) {
        Objects.requireNonNull(fragment);
        ArrayList<OcrRect> rectList = new ArrayList<>();

        Iterable results = accurate.wordsResult;
        if (results != null) {
            for (WordsResult result : (Iterable<WordsResult>) results) {
                String taskId = fragment.getTaskRunner().nextId();
                String points = CollectionUtils.joinToString(result.location.getCorners(), ",", null, null, 0, null, null, 62);
                // points转换为float
                Iterable resultPoints = result.location.getCorners();
                ArrayList shape = new ArrayList<>(KotlinExtensions.collectionSizeOrDefault(resultPoints, 10));
                for (Number it : (Iterable<Number>) resultPoints) {
                    // Corners are cut to whole numbers before becoming floats, so 12.7 becomes
                    // 12.0.
                    shape.add(Float.valueOf(it.intValue()));
                }

                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The saved outline is named after the comma-joined corners, and the mask appends
                // selected to that name.
                String saveName = CommonUtilsKt.toFileName(points);
                OcrCropImageView imageView = (OcrCropImageView) fragment.findCachedView(R.id.crop_image);
                Intrinsics.checkNotNullExpressionValue(imageView, "crop_image");
                Bitmap bitmap = BitmapFactory.decodeFile(BitmapUtils.saveShapeBitmap(context, saveName, shape, true, BitmapUtils.createCropPaint(imageView)));

                Context rectContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(rectContext, "requireContext()");
                Bitmap selectedBitmap = BitmapFactory.decodeFile(BitmapUtils.saveShapeBitmap(rectContext, CommonUtilsKt.toFileName(points) + "selected", shape, true, BitmapUtils.createMaskPaint()));

                OcrRect rect = new OcrRect(bitmap, shape, taskId, OcrType.IMAGE_OCR, false, selectedBitmap, 0, false, result.words, 0L, 704);
                rectList.add(rect);
            }
        }

        ((OcrCropImageView) fragment.findCachedView(R.id.crop_image)).setRectBitmaps(rectList);
        fragment.refreshCropRects(false);

        BaseFragmentPage.runOnMain(fragment, null, new ResultTask(fragment), 1, null);
    }

    /**
     * Assigns the layout and the view cache, then wraps each value that depends on parameters, the
     * presenter or the context in a lazy, so none of them is read before first use.
     */
    public CropFragment() {
        this.layoutId = R.layout.fragment_crop;
        viewCache = new LinkedHashMap<>();
        final class FromUrlInit extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                String url = CropFragment.this.getStringParam("fromUrl");
                return url == null ? "" : url;
            }

            FromUrlInit() {
                super(0);
            }
        }

        this.fromUrl = CommonUtilsKt.lazyOf(new FromUrlInit());
        // Both names refer to the same lazy object and therefore share one value.
        this.fromUrlLazy = this.fromUrl;
        final class AutoOcrInit extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                CropFragment route = CropFragment.this;
                Objects.requireNonNull(route);
                Intrinsics.checkNotNullParameter("autoOcr", "key");
                Map<String, Object> params = route.params;
                Boolean autoOcrParam;
                if (params != null) {
                    autoOcrParam = CommonUtilsKt.getBoolean(params, "autoOcr");
                } else {
                    autoOcrParam = null;
                }
                // Missing parameters, or a missing autoOcr key, default to true.
                return autoOcrParam != null ? autoOcrParam.booleanValue() : true;
            }

            AutoOcrInit() {
                super(0);
            }
        }
        this.autoOcr = CommonUtilsKt.lazyOf(new AutoOcrInit());
        this.pages = new ArrayList<>();
        final class PresenterInit extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                CropFragment fragment = CropFragment.this;
                AppComponent component = fragment.getAppComponent();
                return new CropResultPresenter(fragment, component);
            }

            PresenterInit() {
                super(0);
            }
        }

        this.presenter = CommonUtilsKt.lazyOf(new PresenterInit());
        final class LanguagesInit extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                CropResultPresenter cropPresenter = CropFragment.this.getPresenter();
                Objects.requireNonNull(cropPresenter);
                // The order matters: languageIndex and the language popup's row positions both
                // index into this list.
                UserLanguage[] userLanguages = new UserLanguage[5];
                UserLanguage autoDetect = new UserLanguage();
                autoDetect.setLanguage(OcrLanguageType.AUTO_DETECT.code);
                userLanguages[0] = autoDetect;
                UserLanguage chineseEnglish = new UserLanguage();
                chineseEnglish.setLanguage(OcrLanguageType.CHINESE_ENGLISH.code);
                userLanguages[1] = chineseEnglish;
                UserLanguage english = new UserLanguage();
                english.setLanguage(OcrLanguageType.ENGLISH.code);
                userLanguages[2] = english;
                UserLanguage japanese = new UserLanguage();
                japanese.setLanguage(OcrLanguageType.JAPANESE.code);
                userLanguages[3] = japanese;
                UserLanguage korean = new UserLanguage();
                korean.setLanguage(OcrLanguageType.KOREAN.code);
                userLanguages[4] = korean;
                List list = CollectionUtils.listOf(userLanguages);
                ((LanguageStore) cropPresenter.languageStore.getValue()).setLanguages(list);
                return list;
            }

            LanguagesInit() {
                super(0);
            }
        }
        this.languages = CommonUtilsKt.lazyOf(new LanguagesInit());
        this.languageIndex = 1;

        final class LoadingPopupInit extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Context context = CropFragment.this.getContext();
                LoadingPopupConfig config = new LoadingPopupConfig();
                config.dismissOnTouchOutside = false;
                LoadingPopupView.b style = LoadingPopupView.b.Spinner;
                LoadingPopupView loadingView = new LoadingPopupView(context, 0);
                loadingView.F = null;
                loadingView.A();
                loadingView.A = style;
                loadingView.A();
                loadingView.f = config;
                return loadingView;
            }

            LoadingPopupInit() {
                super(0);
            }
        }

        this.loadingPopup = CommonUtilsKt.lazyOf(new LoadingPopupInit());
        final class UserSettingInit extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return ((SettingStore) CropFragment.this.getPresenter().settingStore.getValue()).getCurrentUserSetting();
            }

            UserSettingInit() {
                super(0);
            }
        }
        this.userSetting = CommonUtilsKt.lazyOf(new UserSettingInit());
        final class CacheFileNameInit extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                StringBuilder builder = new StringBuilder();
                CropFragment route = CropFragment.this;
                AppBridgeImpl taskRunner = route.getTaskRunner();
                // Hashes imagePath followed by the user id, so /a.jpg and 7 give the UTF-8 bytes
                // of /a.jpg7, then appends _, width, x, height and .jpg, for example
                // _1080x1920.jpg. A null sourceBitmap writes null for each dimension, so the name
                // depends on the image, user setting and bitmap in place when this is evaluated.
                String text = CropFragment.this.imagePath + ((UserSetting) CropFragment.this.userSetting.getValue()).userId;
                Objects.requireNonNull(taskRunner);
                Intrinsics.checkNotNullParameter(text, "text");
                byte[] bytes = text.getBytes(kotlin.text.Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");

                StringBuilder nameBuilder = builder.append(ByteEncoding.INSTANCE.encode(Digests.INSTANCE.digest(bytes))).append('_');
                Bitmap bitmap = CropFragment.this.sourceBitmap;
                StringBuilder sizeBuilder = nameBuilder.append(bitmap != null ? Integer.valueOf(bitmap.getWidth()) : null).append('x');
                Bitmap heightBitmap = CropFragment.this.sourceBitmap;
                return sizeBuilder.append(heightBitmap != null ? Integer.valueOf(heightBitmap.getHeight()) : null).append(".jpg").toString();
            }

            CacheFileNameInit() {
                super(0);
            }
        }

        this.cacheFileName = KotlinExtensions.lazy(new CacheFileNameInit());
        this.fileNameLazy = this.cacheFileName;
        final class CompressDirInit extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Context context = CropFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullParameter(context, "<this>");
                // Places the file in the compress folder of the app directory, for example a path
                // ending /compress/ then the hash and _1080x1920.jpg.
                String tempDir = CommonUtilsKt.getAppDirPath(context) + "/compress";
                return tempDir + "/" + (String) CropFragment.this.cacheFileName.getValue();
            }

            CompressDirInit() {
                super(0);
            }
        }

        this.compressPath = KotlinExtensions.lazy(new CompressDirInit());
    }

    public final String getCompressImagePath() {
        return (String) this.compressPath.getValue();
    }

    public final LoadingPopupView getLoadingPopup() {
        return (LoadingPopupView) this.loadingPopup.getValue();
    }

    public final List<UserLanguage> getUserLanguages() {
        return (List) this.languages.getValue();
    }

    @Override
    public CropResultPresenter getPresenter() {
        return (CropResultPresenter) this.presenter.getValue();
    }

    @Override
    public String getPageKeyPrefix() {
        return "cropResult";
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    /**
     * When the activity is present, starts a view-model job with the compressed path. It then
     * navigates to the OcrImage page with the document id, image and compressed path. The two
     * steps are guarded separately, so navigation still happens without the activity.
     */
    @Override
    public void onDocumentSelected(Document document) {
        Intrinsics.checkNotNullParameter(document, "document");
        this.getLoadingPopup().g();
        MainActivity parentActivity = this.getMainActivity();

        if (parentActivity != null) {
            String compressImageAppPath = this.getCompressImagePath();
            Intrinsics.checkNotNullParameter(compressImageAppPath, "compressImageAppPath");
            MainViewModel viewModel = parentActivity.getViewModel();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(compressImageAppPath, "compressImageAppPath");
            KotlinExtensions.launch(viewModel, null, null, new CompressImagePathJob(viewModel, compressImageAppPath, null), 3, null);
        }

        NavigationHost navigator = this.getNavigator();
        if (navigator != null) {
            Pair[] pairs = new Pair[3];
            pairs[0] = new Pair<>("DOC_ID", document.id);
            pairs[1] = new Pair<>("IMAGE_PATH", document.image);
            pairs[2] = new Pair<>("compressImageAppPath", this.getCompressImagePath());
            navigator.navigate("OcrImage", null, CommonUtilsKt.mapOfPairs(pairs), getCurrentPageKey(), false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before the early return, so onDestroy always has a registration to undo.
        EventBus.getDefault().register(this);
        String savePath = this.getStringParam("cropFileSavePath");
        // Without a save path, neither the language picker nor the image resolution is set up.
        if (savePath == null) {
            return;
        }
        this.imagePath = savePath;
        // The boxes' shape bitmaps are written to the crop folder of the cache.
        getTaskRunner().createDirectory("/crop");
        // Starts with the language at languageIndex; reading the list here also fills the
        // presenter's language store.
        this.currentOcrLanguage = getUserLanguages().get(this.languageIndex);

        ListPopup languagePopup = new ListPopup(requireContext(), null, 2130969533, 0);
        languagePopup.anchorView = (MaterialButton) this.findCachedView(R.id.language_select);
        languagePopup.setModal(true);
        Iterable languageList = this.getUserLanguages();
        // Popup rows show each language's local name in list order, so a row's position matches
        // its index in the language list.
        ArrayList languageNames = new ArrayList<>(KotlinExtensions.collectionSizeOrDefault(languageList, 10));
        for (UserLanguage it : (Iterable<UserLanguage>) languageList) {
            languageNames.add(it.local);
        }
        Button languageButton = (MaterialButton) this.findCachedView(R.id.language_select);
        UserLanguage current = this.currentOcrLanguage;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentOcrLanguage");
            throw null;
        }
        languageButton.setText(current.local);
        languagePopup.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_language_popup, languageNames));
        languagePopup.itemClickListener = new LanguageItemClickListener(this, languageNames, languagePopup);

        ((MaterialButton) this.findCachedView(R.id.language_select)).setOnClickListener(new LanguageButtonClickListener(languagePopup));

        final class ResolveImageTask extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                String path = CropFragment.this.imagePath;
                // A path starting with http, which includes https, is downloaded first; get()
                // blocks this background task until the download ends.
                if (path != null && StringUtils.startsWith(path, "http", false, 2)) {
                    File file;
                    try {
                        file = (File) ((com.bumptech.glide.request.FutureTarget) com.bumptech.glide.Glide.with(CropFragment.this.requireContext().getApplicationContext()).downloadOnly().load(CropFragment.this.imagePath).submit()).get();
                    } catch (Exception e) {
                        // A failed download is rethrown unchecked, so ImageResolvedAction is never
                        // posted for it.
                        throw new RuntimeException(e);
                    }
                    CropFragment.this.imagePath = file.getAbsolutePath();
                }

                CropFragment fragment = CropFragment.this;
                // Posted for local and remote images alike, once imagePath names a local file.
                BaseFragmentPage.runOnMain(fragment, null, new ImageResolvedAction(fragment), 1, null);
                return Unit.INSTANCE;
            }

            ResolveImageTask() {
                super(0);
            }
        }

        ResolveImageTask task = new ResolveImageTask();

        this.runInBackground(task);
    }

    /**
     * Must run after the view exists: without it, findCachedView returns null and the calls on the
     * cast result throw.
     */
    @Override
    public void loadData() {
        ((ImageView) this.findCachedView(R.id.expand_button))
                .setOnClickListener(new OpenPanelClickListener(this));
        ((MaterialTextView) this.findCachedView(R.id.auto_select_button))
                .setOnClickListener(new AutoSelectClickListener(this));
        ((MaterialTextView) this.findCachedView(R.id.cancel_select_button))
                .setOnClickListener(new CancelSelectClickListener(this));

        ((OcrCropImageView) findCachedView(R.id.crop_image)).setOnDrawListener(new OcrCropImageView.TouchListener() {
            @Override
            public void onPressed() {
                // Hides the toolbar while a box is pressed; the refresh on release shows it again,
                // because CropRefreshAction makes it visible first.
                CropFragment fragment = CropFragment.this;
                ((ConstraintLayout) fragment.findCachedView(R.id.toolbar_container)).setVisibility(View.GONE);
            }

            @Override
            public void onReleased(String newPoint, MotionEvent event) {
                Intrinsics.checkNotNullParameter(newPoint, "newPoint");
                Intrinsics.checkNotNullParameter(event, "event");
                CropFragment fragment = CropFragment.this;
                fragment.refreshCropRects(true);
            }
        });

        ((MaterialTextView) this.findCachedView(R.id.ai_ask_button))
                .setVisibility(View.GONE);
        ((MaterialTextView) this.findCachedView(R.id.confirm_select_button))
                .setOnClickListener(new ConfirmSelectClickListener(this));
        ((MaterialTextView) this.findCachedView(R.id.ai_ask_button))
                .setOnClickListener(new AiAskClickListener(this));
        ((OcrCropImageView) this.findCachedView(R.id.crop_image))
                .setOnLongClickListener(new CropLongTouchListener(this));
        ((MaterialTextView) this.findCachedView(R.id.add_rect_button))
                .setOnClickListener(new AddRectClickListener(this));
        ((MaterialTextView) this.findCachedView(R.id.export_button))
                .setOnClickListener(new ExportClickListener(this));
    }

    /** Logged in when the current user's setting carries a user id. */
    public final boolean isLoggedIn() {
        UserSetting setting = (UserSetting) this.userSetting.getValue();
        // An empty user id counts as logged out, the same as a null setting.
        return setting != null && setting.userId != null && !setting.userId.isEmpty();
    }

    /** Runs the task off the main thread while the page is attached. */
    public final void runTask(Function0 task) {
        this.runInBackground(task);
    }

    /** The bitmap and image path last shown by CropImageShowAction. */
    public Bitmap currentBitmap;
    public String currentImagePath;
    /**
     * Field initialisers run before the constructor body, so the controller receives a page whose
     * viewCache and lazy fields are not yet assigned.
     */
    public final CropRectController controller = new CropRectController(this);

    /** The page as the host of its crop view; its controller redraws the boxes. */
    public final CropFragment getCropHost() {
        return this;
    }
}
