package unnamed

/** A page that shows word details in bottom sheets over itself (WordDetailSheetFragment). */
interface WordDetailHost {
    fun showWordDetail(
        selectedText: String,
        selectionSentence: String?,
        url: String?,
        lang: String?,
        lineId: String?,
        record: Boolean,
        id: String?,
    )
}
