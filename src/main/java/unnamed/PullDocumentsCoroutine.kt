/*
 * Syncs the in-memory document list with stored documents. Documents fetched since the last
 * recorded action are scaled and prepended, and removed ones are dropped.
 */
package unnamed

import cn.dortaza.mpp.model.Document

suspend fun UserDocumentPresenter.pullDocuments(documents: MutableList<Document>, forceRefresh: Boolean, showLoading: Boolean) {
    runCatching {
        val lastCreateTime = userDataDao.getUserDocumentAction()?.createTime ?: 0L
        val removedDocumentIds = mutableListOf<String>()
        val newDocuments =
            userDataDao.findDocumentsByIds(lastCreateTime, removedDocumentIds)?.filter { it.type != 4 }
        if (removedDocumentIds.isNotEmpty()) {
            documents.removeAll { it.id in removedDocumentIds }
        }
        newDocuments?.takeIf { it.isNotEmpty() }?.let {
            val scaledDocuments = applyDocumentScales(it, services.osUtils)
            documents.addAll(0, scaledDocuments)
            view.updateDocuments(forceRefresh)
        }
        // The result is true only when something was added or removed, and only then is
        // finishRefresh called.
        !newDocuments.isNullOrEmpty() || removedDocumentIds.isNotEmpty()
    }.onSuccess {
        runOnUi {
            view.setLoading(false)
            if (it) {
                view.finishRefresh(showLoading, documents.isEmpty())
            }
        }
    }.onFailure {
        runOnUi {
            view.setLoading(false)
        }
        throw it
    }
}
