package unnamed

import kotlinx.coroutines.launch

/** Loads what the search history page shows: visited pages, searched keywords and suggestions. */
class SearchHistoryPresenter(private val historyView: SearchHistoryView, appContext: AppComponent) :
    BasePresenter(historyView, appContext) {

    private val dao by lazy { appContext.userDataDao }

    /** The browser history store, for the page's batch delete. */
    @JvmField
    val historyRepository: Lazy<HistoryRepository> = lazy { HistoryRepository(appContext) }

    /** Loads the three lists for keyword; a blank keyword gives all history and no suggestions. */
    fun search(keyword: String) {
        launch {
            val histories = dao.searchBrowserHistory(keyword)
            val keyWords = dao.getKeyWordHistories(keyword) ?: emptyList()
            // Suggestions come from the network; without one the page keeps its history.
            val suggestions = if (keyword.isBlank()) emptyList() else runCatching { dao.searchKeyWord(keyword) }.getOrDefault(emptyList())
            immediate {
                historyView.showBrowserHistories(histories)
                historyView.showKeyWordHistories(keyWords)
                historyView.showSuggestions(suggestions)
            }
        }
    }

    /** Deletes the whole browser history. */
    fun clearHistory() {
        launch {
            historyRepository.value.historyDao.value.deleteByIds(emptyList())
            immediate {
                historyView.showBrowserHistories(emptyList())
                historyView.onSearchCleared()
            }
        }
    }
}
