/*
 * Loads recent documents other than type 4, scales them to the display, and adds them to the given
 * list. It then clears loading and resets the view state; on failure it clears loading and
 * rethrows.
 */
package unnamed

import cn.dortaza.mpp.model.Document

internal suspend fun loadMoreDocuments(
    presenter: UserDocumentPresenter,
    lastTimeStamp: Long,
    mode: Int,
    documentList: MutableList<Document>
) {
    runCatching {
        presenter.userDataDao.getRecentDocuments(lastTimeStamp, mode)
            .filter { it.type != 4 }
    }.onSuccess { entities ->
        if (entities.isNotEmpty()) {
            // With mode 0 and a positive timestamp, the new entries go to the front of the list;
            // otherwise they are appended.
            if (mode == 0 && lastTimeStamp > 0) {
                documentList.addAll(0, entities.applyDocumentScales(presenter.appContext.displayScale))
            } else {
                documentList.addAll(entities.applyDocumentScales(presenter.appContext.displayScale))
            }
        }
        presenter.runWithView {
            presenter.view.setLoading(false)
            presenter.view.updateStateDefault()
        }
    }.onFailure {
        presenter.view.setLoading(false)
        throw it
    }
}
