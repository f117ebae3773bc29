package unnamed

/** Browser history kept in the local database (table history). */
class HistoryRepository(appContext: AppComponent) {
    @JvmField
    val historyDao: Lazy<HistoryDao> = lazy { HistoryDao(appContext.localStore()) }
}

/** Deletes rows of the browser history table. */
class HistoryDao(private val store: ReaderRepository) {
    /** Deletes the rows with these ids; an empty list deletes them all. */
    fun deleteByIds(ids: List<String>) {
        store.removeBrowserHistory(ids)
    }
}
