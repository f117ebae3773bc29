package unnamed

/** The document's line list (ChatTranslateFragment) as its view model and player see it. */
interface TranslateView : MvpView {
    val translateViewModel: TranslateViewModel

    /** The page was shown (true) or hidden again. */
    fun onVisibilityChanged(isVisible: Boolean) {}

    /** The document's audio is ready: the path of the audio file to play. */
    fun onTextReceived(it: String)

    /** The number of open tabs changed. */
    fun onPositionChanged(position: Int)

    fun setUpdating(updating: Boolean)
}
