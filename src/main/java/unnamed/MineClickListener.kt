package unnamed

import android.view.View

/** The "mine" icon of Discover opens the user's profile. */
class MineClickListener(private val fragment: DiscoverFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.getMainActivity()?.openUserProfile()
    }
}
