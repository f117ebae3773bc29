package unnamed

/**
 * The data behind a root page's tab bar: the open roots and the pages of this root, from the
 * RootCountItem table.
 */
class TabPresenter(private val fragment: RootTabFragment, val appContext: AppContext) {

    private val rootCounts by lazy { RootCountRepository(RootCountDao(fragment.taskRunner.storage)) }

    /** The record of pageKey (a root comes with its pages as children). */
    fun getPageRecord(pageKey: String?): PageRecord? {
        rootCounts.getAll().firstOrNull { it.pageKey == pageKey }?.let { return it }
        return rootCounts.dao.findByPageKey(pageKey)
    }

    /** The open roots. */
    fun getPages(): List<PageRecord> = rootCounts.getAll()

    /** Records pageKey as the current page of this root. */
    fun logPageView(source: String?, pageKey: String?, pageType: String?, title: String, url: String, extra: String?) {
        val rootPageKey = fragment.getPageKey()
        if (pageKey == null || pageType == null) return
        rootCounts.save(rootPageKey, pageKey, pageType, title, url, extra)
    }
}
