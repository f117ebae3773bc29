package unnamed

import android.view.View

/** The search icon of Discover opens the search page. */
class SearchIconClickListener(private val fragment: DiscoverFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.getMainActivity()?.openSearchContainer()
    }
}
