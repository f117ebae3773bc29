package unnamed;

import cn.dortaza.mpp.model.WordClick;

import java.util.List;

/**
 * The saved-words page as its presenter sees it. The presenter speaks of loading, appending and
 * an empty list; the page answers with its own calls.
 */
public interface WordClickView extends MvpView {
    /** A page of words arrived: the JSON for the web page and the words themselves. */
    void onWordClickResponse(String[] wordClickResponse, List<WordClick> wordClickList);

    void showLoading();

    void setRefreshing(boolean refreshing);

    void refreshWords();

    void resetState();

    default void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            setRefreshing(false);
        }
    }

    default void appendWords(String[] words, List<WordClick> wordClicks) {
        onWordClickResponse(words, wordClicks);
    }

    default void showEmpty() {
        onWordClickResponse(new String[]{"[]", ""}, java.util.Collections.<WordClick>emptyList());
    }
}
