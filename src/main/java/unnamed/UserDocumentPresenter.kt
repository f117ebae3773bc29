package unnamed

import cn.dortaza.mpp.model.Document
import kotlinx.coroutines.launch

/** Syncs and pages the user's documents for the "my documents" page (HomeFragment). */
class UserDocumentPresenter(val documentView: UserDocumentView, appContext: AppComponent) :
    BasePresenter(documentView, appContext) {

    val userDataDao = UserDocumentStore(appContext.userDataDao)

    /** The app services (the platform bridge is services.osUtils). */
    val services: AppComponent get() = appContext

    /** The documents shown, newest first. Changed by the sync coroutines. */
    val documents: MutableList<Document> = mutableListOf()

    /** Runs block on the main thread while the page is attached. */
    suspend fun runOnUi(block: () -> Unit) = immediate(block)

    suspend fun runWithView(block: () -> Unit) = immediate(block)

    /** Syncs with the server: new and changed documents go to the front, deleted ones go. */
    fun pull(forceRefresh: Boolean, showLoading: Boolean) {
        documentView.setLoading(showLoading)
        launch { pullDocuments(documents, forceRefresh, showLoading) }
    }

    /**
     * Loads the page of documents after the oldest one shown (GET /document pages back from the modify
     * time it is sent; 0 gives the newest page); mode 1 appends them.
     */
    fun loadMore(mode: Int) {
        val lastTimeStamp = documents.minOfOrNull { it.modifyTime } ?: 0L
        launch { loadMoreDocuments(this@UserDocumentPresenter, lastTimeStamp, mode, documents) }
    }
}

/** The page this presenter serves (the base class keeps it untyped and protected). */
val UserDocumentPresenter.view: UserDocumentView get() = documentView
