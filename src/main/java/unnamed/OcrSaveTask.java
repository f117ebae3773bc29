/*
 * Saves the text regions the user selected on a crop screen as OCR lines. compute notifies the
 * host fragment and gathers the selected rectangles from the crop image view. If there are any, it
 * shows the host's loading popup, orders them with RectYComparator and turns each into a Line with
 * its trimmed words, its position index and its comma-joined coordinates. The lines, source URL,
 * file name and optional per-line language codes go to the presenter through a launched
 * PostOcrResultCoroutine. With no selection nothing else happens and Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import cn.dortaza.android.R;

import cn.dortaza.android.ui.widget.OcrCropImageView;
import cn.dortaza.mpp.model.Line;

import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class OcrSaveTask extends Lambda implements ResultSupplier {

  public final CropFragment host;

  @Override
  public Object compute() {
    host.onSaveRequested();
    final ArrayList<OcrRect> selectedRectList = new ArrayList<OcrRect>();
    Iterator rectBitmaps = ((OcrCropImageView) host.findCachedViewById(R.id.crop_image)).getRectBitmaps()
        .iterator();

    while (rectBitmaps.hasNext()) {
      Object element = rectBitmaps.next();
      if (((OcrRect) element).selected) {
        selectedRectList.add((OcrRect) element);
      }
    }

    if (!selectedRectList.isEmpty()) {
      LoadingPopupView loadingPopup = host.getLoadingPopup();
      loadingPopup.F = (String) "正在保存数据...";
      loadingPopup.A();
      host.getLoadingPopup().x();
      final CropFragment store = this.host;
      String languageCodeType = OcrLanguageType.Companion.fromCode(store.currentOcrLanguage.language).code;
      final CropResultPresenter presenter = store.getPresenter();

      final String fileName = (String) store.fileNameLazy.getValue();
      final String sourceUrl = (String) store.fromUrlLazy.getValue();
      // Mixed and auto-detected languages send no per-line language
      ArrayList<String> languageCode = null;
      // In the other branch the list holds one copy of the same code per selected rectangle, so
      // its size matches the number of lines and the sorting order does not matter.
      if (Objects.equals(languageCodeType, OcrLanguageType.CHINESE_ENGLISH.key)
          || Objects.equals(languageCodeType, OcrLanguageType.AUTO_DETECT.key)) {
        languageCode = null;
      } else {
        int collectionSizeOrDefault = CollectionUtils.collectionSizeOrDefault(selectedRectList, 10);
        final ArrayList<String> languageCodeList = new ArrayList<String>(collectionSizeOrDefault);

        for (OcrRect item : selectedRectList) {
          languageCodeList.add(languageCodeType);
        }
        languageCode = languageCodeList;
      }

      final ArrayList<String> result = languageCode;
      final Iterable sequence2 = ContainsHelper.sortedWith(selectedRectList, new RectYComparator<>());
      ArrayList<Line> destination1 =
          new ArrayList<Line>(CollectionUtils.collectionSizeOrDefault(sequence2, 10));
      Iterator iterator0 = sequence2.iterator();
      int i = 0;

      while (iterator0.hasNext()) {
        Object element = iterator0.next();
        // Guards against the running index wrapping past Integer.MAX_VALUE.
        if (i < 0) {
          ContainsHelper.throwIndexOverflow();
          throw null;
        }

        OcrRect ocrRect = (OcrRect) element;
        Line line = new Line(null, 1);
        line.setWords(StringUtils.trim(ocrRect.words).toString());
        line.sort = i;
        Iterable bounds = ocrRect.location;
        ArrayList destination2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(bounds, 10));
        Iterator iterator = bounds.iterator();

        while (iterator.hasNext()) {
          Object boundsItem = iterator.next();
          // Each coordinate is truncated toward zero, so locations 10.7 and 20.2 become 10 and 20
          // and are joined as "10,20".
          destination2.add(Integer.valueOf((int) ((Number) boundsItem).floatValue()));
        }

        CharSequence coordinates = ContainsHelper.joinToString(
            destination2,
            (CharSequence) ",",
            null, null, 0, null,
            null,
            62
        );
        line.setPoints((String) coordinates);
        destination1.add(line);
        i++;
      }

      CollectionUtils.launch(
          presenter,
          null, null,
          new PostOcrResultCoroutine(presenter, destination1, sourceUrl, fileName, result, null),
          3,
          null
      );
    }

    return Unit.INSTANCE;
  }

  public OcrSaveTask(CropFragment fragment) {
    // Zero is the arity passed to the Kotlin Lambda base, matching the argument-free compute.
    super(0);
    this.host = fragment;
  }
}
