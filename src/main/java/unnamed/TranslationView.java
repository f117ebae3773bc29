package unnamed;

import cn.dortaza.mpp.model.Line;
import cn.dortaza.mpp.model.WordClick;
import cn.dortaza.mpp.model.WordTranslate;

import java.util.List;

/**
 * The word translation page as its presenter sees it. The presenter's own names (showWordClick,
 * setWordClickSaved, refreshAfterDelete) are answered by the page's calls.
 */
public interface TranslationView extends MvpView {
    boolean isCollapsed();

    void showTranslation(WordTranslate wordTranslate, WordClick wordClick);

    void showLines(List<Line> lines);

    void setFavorite(boolean favorite);

    void onDataCleared();

    default void showWordClick(WordTranslate wordTranslate, WordClick wordClick) {
        showTranslation(wordTranslate, wordClick);
    }

    default void setWordClickSaved(boolean saved) {
        setFavorite(saved);
    }

    default void refreshAfterDelete() {
        onDataCleared();
    }

    /** Leave the page (its back arrow). */
    default void goBack() {
    }

    /** The word sheet moved: expanded or not, and its BottomSheetBehavior state. */
    default void onPageChanged(boolean expanded, int state) {
    }
}
