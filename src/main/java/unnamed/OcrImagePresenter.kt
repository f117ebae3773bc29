package unnamed

import cn.dortaza.mpp.model.Document
import kotlinx.coroutines.launch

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
            val document = documentRepository.getDocumentById(docId)
            document?.normalizeImageUrl()
            // Extractors are cleared on every line before the document reaches the view.
            document?.lines?.forEach { it.setExtractors(emptyList()) }
            // A missing document still reaches the view, as null.
            runWithView {
                view.showDocument(document)
            }
        }
    }

    /** Reloads the shown document and highlights its line at selection again (no play). */
    fun refresh(selection: Int) {
        val docId = view.getExtraParams()["docId"].orEmpty()
        if (docId.isBlank()) return
        launch {
            val document = documentRepository.getDocumentById(docId)
            runWithView {
                view.showDocument(document)
                document?.lines?.getOrNull(selection)?.id?.let { view.playLine(it, false, false) }
            }
        }
    }
}

/** Runs block on the main thread while the page's view is attached. */
private suspend fun OcrImagePresenter.runWithView(block: () -> Unit) = immediate(block)
