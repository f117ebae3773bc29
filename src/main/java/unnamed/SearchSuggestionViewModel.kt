package unnamed

import kotlinx.coroutines.launch

/** Keyword history and live suggestions for the search suggestion page. */
class SearchSuggestionViewModel(private val suggestionView: SearchSuggestionView, appContext: AppComponent) :
    BasePresenter(suggestionView, appContext) {

    /** The user's data store, reached lazily (used to clear the keyword history). */
    @JvmField
    val configHolder: Lazy<LazyConfigHolder> = lazy { LazyConfigHolder(appContext) }

    internal val dao by lazy { appContext.userDataDao }

    /** Queries again for keyWord. */
    fun refresh(keyWord: String) {
        launch(block = KeyWordQueryTask(this, keyWord, null))
    }

    /** Loads the keyword history and the suggestions for keyWord and hands them to the view. */
    internal suspend fun query(keyWord: String) {
        immediate { suggestionView.setUpdating(true) }
        val histories = dao.getKeyWordHistories(keyWord) ?: emptyList()
        immediate { suggestionView.appendKeyWordHistory(histories) }
        val suggestions = if (keyWord.isBlank()) emptyList() else runCatching { dao.searchKeyWord(keyWord) }.getOrDefault(emptyList())
        immediate {
            suggestionView.showSuggestions(suggestions)
            suggestionView.setUpdating(false)
        }
    }
}
