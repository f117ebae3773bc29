package cn.dortaza.android

import android.view.View
import android.widget.ImageView
import cn.dortaza.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DiscoverFragment
import unnamed.RootTabFragment

/** The open pages (roots): a new one from the list, one closed there (its page goes, the count drops), the other restored at the next start. */
@RunWith(RobolectricTestRunner::class)
class OpenPagesTest {

    private fun visibleRoot(activity: MainActivity): RootTabFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<RootTabFragment>().single { it.isVisible }

    private fun tabCount(activity: MainActivity): String =
        visibleRoot(activity).requireView().findViewById<View>(R.id.tab_count_view).contentDescription.toString()

    /** The root list, as the tab-count button shows it. */
    private fun showList(activity: MainActivity): View {
        visibleRoot(activity).requireView().findViewById<View>(R.id.ell_tab_show_container).performClick()
        AppTestSupport.idle()
        val popup = activity.bottomListPopupView!!
        popup.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        popup.recyclerView.layout(0, 0, 1080, popup.recyclerView.measuredHeight)
        return popup
    }

    @Test
    fun secondRootOpenedFirstClosedOtherRestored() {
        val activity = AppTestSupport.start()
        val first = visibleRoot(activity).getCurrentPageKey()
        assertEquals("1", tabCount(activity))
        assertTrue(AppTestSupport.visiblePage(activity) is DiscoverFragment)

        // A new root from the list's create button.
        showList(activity).findViewById<ImageView>(R.id.iv_create_page).performClick()
        AppTestSupport.idle()
        val second = visibleRoot(activity).getCurrentPageKey()
        assertNotEquals(first, second)
        assertEquals("2", tabCount(activity))

        // The first root closed with its row's handle.
        val popup = showList(activity)
        val rows = activity.bottomListPopupView!!.rootCountList
        assertEquals(listOf(first, second), rows.map { it.rootPageKey })
        popup.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_directory)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_handle).performClick()
        AppTestSupport.idle()
        assertEquals(listOf(second), rows.map { it.rootPageKey })
        // Its fragment is gone, and the tab button counts one root.
        assertEquals(listOf(second), activity.supportFragmentManager.fragments.filterIsInstance<RootTabFragment>().map { it.getCurrentPageKey() })
        assertEquals("1", tabCount(activity))

        // The next start restores the root that is left, with its Discover page.
        val next = AppTestSupport.start()
        assertEquals(second, visibleRoot(next).getCurrentPageKey())
        assertEquals("1", tabCount(next))
        assertTrue(AppTestSupport.visiblePage(next) is DiscoverFragment)
    }
}
