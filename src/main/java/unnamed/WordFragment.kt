package unnamed

/** A page that can show the detail of a looked-up word (MainActivity.openWord). */
interface WordFragment {
    fun showWord(
        selectedText: String,
        wordId: String?,
        word: String?,
        lineId: String?,
        docId: String?,
        isRef: Boolean,
        previous: String?,
    )
}
