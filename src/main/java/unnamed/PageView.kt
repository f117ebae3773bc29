package unnamed

/** A page with its own paging and player hooks (ImageWordFragment). */
interface PageView : MvpView {
    fun onUpdateData()

    fun reloadData()

    fun isSwipeable(): Boolean

    fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)

    fun onLoadMore()
}
