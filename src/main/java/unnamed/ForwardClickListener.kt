package unnamed

import android.view.View

/** Forward button of a root page: opens the page after the active one, if there is one. */
class ForwardClickListener(private val fragment: RootTabFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val pages = fragment.tabManager.getPageRecord(fragment.getPageKey())?.children
            ?.sortedWith(RootTabFragment.TabOrderComparator()) ?: return
        val active = pages.indexOfLast { it.kind == 0 }
        val next = pages.getOrNull(active + 1) ?: return
        fragment.openPage(next, pages.getOrNull(active)?.pageKey)
    }
}
