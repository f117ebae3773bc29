package unnamed

import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.UserDocumentAction

/** The user's documents in the repository, as the "my documents" page syncs and pages them. */
class UserDocumentStore(private val dao: UserDataDao) {
    /** The last document action synced, or null before the first sync. */
    fun getUserDocumentAction(): UserDocumentAction? = dao.getUserDocumentAction()

    /**
     * Syncs the document actions after lastCreateTime (GET /action/document): returns the added or
     * changed documents and puts the ids of deleted ones into removedIds.
     */
    suspend fun findDocumentsByIds(lastCreateTime: Long, removedIds: MutableList<String>): List<Document>? =
        dao.pullUserAction(lastCreateTime, removedIds)

    /** A page of the user's documents modified before lastTimeStamp, newest first (GET /document?modifyTime=). */
    suspend fun getRecentDocuments(lastTimeStamp: Long, mode: Int): List<Document> =
        dao.getUserDocuments(lastTimeStamp, if (mode == 0) PAGE_SIZE else PAGE_SIZE * 2)

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** The documents with their display scale for the screen set (see applyDocumentScales). */
internal fun List<Document>.applyDocumentScales(osUtils: OsUtils): List<Document> = applyDocumentScales(this, osUtils)
