package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull to refresh: loads the news newer than the first one shown. */
class SubjectRefreshListener(private val fragment: SubjectListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.request.action = "pull"
        fragment.getPresenter().refresh(fragment.request)
    }
}
