package unnamed;

import cn.dortaza.mpp.model.BrowserHistory;
import cn.dortaza.mpp.model.KeyWordHistory;

import java.util.List;

/** The view side of SearchSuggestionViewModel: keyword history and suggestions for the typed text. */
public interface SearchSuggestionView extends MvpView {
    void setUpdating(boolean updating);

    void onBrowserHistoryLoaded(List<BrowserHistory> browserHistories);

    /** Replaces the keyword history list with these entries. */
    void appendKeyWordHistory(List<KeyWordHistory> keyWordHistoryList);

    void onSearchStateChanged(boolean isExpanded, int strategy);

    void showSuggestions(List<String> suggestionList);

    void onRefresh();
}
