package unnamed

import kotlinx.coroutines.launch

/** The presenter of the search pager: it keeps the keywords searched as web searches. */
class SearchViewModel(private val pager: PagerController, appContext: AppComponent) :
    BasePresenter(pager as? MvpView, appContext) {

    private val keywordStore = SearchResultPresenter(object : SearchResultView {
        override fun isActive(): Boolean = (pager as? MvpView)?.isActive() ?: false
        override fun isAttached(): Boolean = (pager as? MvpView)?.isAttached() ?: false
        override fun setLoading(loading: Boolean) = pager.showLoading(loading)
    }, appContext)

    /** Adds keyword to the keyword history (a keyword already there moves to the top). */
    fun addKeywordHistoryInDb(keyword: String) {
        if (keyword.isBlank()) return
        keywordStore.launch { addKeyWordHistory(keywordStore, keyword) }
    }
}
