package unnamed

import android.view.View

/** The search box of Discover opens the search page. */
class SearchTextClickListener(private val fragment: DiscoverFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.getMainActivity()?.openSearchContainer()
    }
}
