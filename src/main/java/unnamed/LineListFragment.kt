package unnamed

/** Paging state of a line list: the page to load next. */
class LineListState(@JvmField var page: Int = 0)

/** A child page that lists lines page by page; MainActivity.resetLineLists restarts it. */
interface LineListFragment {
    fun getState(): LineListState

    fun getRootViewModel(): MainViewModel
}
