package unnamed

import cn.dortaza.mpp.model.Document

class OcrImagePresenter(
    private val view: OcrImageView,
    appContext: AppComponent
) : BasePresenter(view, appContext) {
    private val documentRepository by lazy { appContext.userDataDao }

    // Index of the top-level line that is, or has a child with, the given id; -1 if none
    fun indexOfLine(lineId: String, document: Document): Int {
        return document.lines.indexOfFirst { line ->
            line.id == lineId || line.childes.any { child -> lineId == child.id }
        }
    }

    fun deleteDocument(document: Document) {
        launch {
            documentRepository.deleteDocument(document)
            // The view refreshes only after the delete has finished.
            runWithView { view.refreshView() }
        }
    }

    fun getDocumentById(docId: String) {
        launch {
            val document = documentRepository.loadDocument(docId)
            document?.normalizeImageUrl()
            // Extractors are cleared on every line before the document reaches the view.
            document?.lines?.forEach { it.setExtractors(emptyList()) }
            // A missing document still reaches the view, as null.
            runWithView {
                view.showDocument(document)
            }
        }
    }
}
