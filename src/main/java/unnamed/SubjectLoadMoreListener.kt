package unnamed

/** The end of the news list was reached: loads the next (older) page. */
class SubjectLoadMoreListener(private val fragment: SubjectListFragment) : PagingAdapter.LoadMoreListener {
    override fun onLoadMore() {
        fragment.request.action = "more"
        fragment.getPresenter().load(fragment.request)
    }
}
