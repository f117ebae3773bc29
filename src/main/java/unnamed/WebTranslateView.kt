package unnamed

/** The browser page as its presenters see it. */
interface WebTranslateView {
    /** The server cut the text of request id into words (JSON). */
    fun onCutWordResult(id: Long, words: String)

    /** The translation of text arrived (JSON). */
    fun onTranslateResult(text: String, words: String)

    /** The document shown in the page was deleted. */
    fun onDeleteSuccess()

    fun onDocumentDeleted() = onDeleteSuccess()
}
