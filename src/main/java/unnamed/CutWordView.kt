package unnamed

/** A page whose script asks the server to cut text into words. */
interface CutWordView {
    /** The words (JSON) cut from the text of request sourceId. */
    fun onCutWordResult(sourceId: Long, cutResult: String)
}
