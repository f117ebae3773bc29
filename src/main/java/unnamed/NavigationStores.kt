package unnamed

// The navigation's view of the container: the open pages (RootCountItem rows) and the routes.

private val AppComponent.rootCounts: RootCountRepository
    get() = RootCountRepository(RootCountDao(database))

/** The open roots and their pages. */
val AppComponent.pageStore: PageStore
    get() = PageStore(rootCounts)

/** Which page is current, and the records behind it. */
fun AppComponent.getPageTracker(): PageTracker = PageTracker(rootCounts)

/** Route names to new pages, and new page keys. */
fun AppComponent.getRouter(): Router = Router(osUtils)

class PageStore(private val rootCounts: RootCountRepository) {
    /** The current root, with its pages as children. */
    fun rootPage(): PageRecord? = rootCounts.current()

    /** The record of pageKey; a root comes with its pages. */
    fun findPage(pageKey: String?): PageRecord? =
        rootCounts.getAll().firstOrNull { it.pageKey == pageKey } ?: rootCounts.dao.findByPageKey(pageKey)
}

class PageTracker(private val rootCounts: RootCountRepository) {
    val dao: PageTrackerDao = PageTrackerDao(rootCounts)

    /** The current page of the current root: its active page updated last, else the root. */
    fun currentPageKey(): String? {
        val root = rootCounts.current() ?: return null
        val page = root.children?.filter { it.kind == 0 }?.maxByOrNull { it.updateTime }
        return page?.pageKey ?: root.pageKey
    }
}

class PageTrackerDao(private val rootCounts: RootCountRepository) {
    /** The root used last. */
    fun lastRecord(): PageRecord? = rootCounts.getAll().maxByOrNull { it.updateTime }

    fun findRootRecord(rootPageKey: String?): PageRecord? =
        rootCounts.getAll().firstOrNull { it.rootPageKey == rootPageKey }

    /** Makes currentPageKey the current page of rootPageKey. */
    fun setCurrentPage(rootPageKey: String, currentPageKey: String) {
        val now = System.currentTimeMillis()
        rootCounts.dao.update(
            "update RootCountItem set state = 0, updateTime = ? where rootPageKey = ? and currentPageKey in (?, ?)",
            arrayOf(now, rootPageKey, rootPageKey, currentPageKey)
        )
    }

    /**
     * The pages of rootPageKey opened after currentPageKey (other than excludedPageKey); they are
     * removed from the table, as their fragments are. Null when currentPageKey is not found.
     */
    fun findRecords(rootPageKey: String, excludedPageKey: String?, currentPageKey: String?): List<PageRecord>? {
        val current = rootCounts.dao.find(rootPageKey, currentPageKey ?: return null) ?: return null
        val later = rootCounts.dao.pages(rootPageKey)
            .filter { it.createTime > current.createTime && it.pageKey != excludedPageKey }
        for (page in later) {
            rootCounts.dao.update(
                "delete from RootCountItem where rootPageKey = ? and currentPageKey = ?",
                arrayOf(rootPageKey, page.pageKey)
            )
        }
        return later
    }

    fun removeRoot(rootPageKey: String) {
        rootCounts.remove(rootPageKey)
    }
}

class Router(private val osUtils: OsUtils) {
    fun nextKey(): String = osUtils.nextId()

    fun createScreen(name: String): Page? = osUtils.resolvePage(name)
}
