package unnamed

/** The "my documents" page as its presenter sees it. */
interface UserDocumentView : MvpView {
    /** The document list changed (forceRefresh: it was reloaded as a whole). */
    fun updateDocuments(forceRefresh: Boolean)

    fun setLoading(loading: Boolean)

    /** A sync ended; empty says whether there is no document at all. */
    fun finishRefresh(showLoading: Boolean, empty: Boolean)

    /** A page of older documents was added. */
    fun updateStateDefault()
}
