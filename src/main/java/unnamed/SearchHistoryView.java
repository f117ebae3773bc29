package unnamed;

import cn.dortaza.mpp.model.BrowserHistory;
import cn.dortaza.mpp.model.KeyWordHistory;

import java.util.List;

/** The view side of SearchHistoryPresenter: browser history, keyword history and suggestions. */
public interface SearchHistoryView extends MvpView {
    void setUpdating(boolean updating);

    void showBrowserHistories(List<BrowserHistory> browserHistories);

    void showKeyWordHistories(List<KeyWordHistory> keyWordHistoryList);

    void showSuggestions(List<String> suggestionList);

    /** The history was cleared. */
    void onSearchCleared();

    void onPageChanged(boolean flag, int position);
}
