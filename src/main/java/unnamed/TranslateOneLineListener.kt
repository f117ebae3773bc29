package unnamed

/** Told when a word of a line is picked in a page, to look it up. */
interface TranslateOneLineListener {
    fun onWordSelected(
        word: String,
        sentence: String?,
        url: String?,
        lang: String?,
        lineId: String?,
        toggle: Boolean,
        strategy: String?
    )
}
