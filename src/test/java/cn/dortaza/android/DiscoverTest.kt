package cn.dortaza.android

import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DiscoverFragment
import unnamed.ProgramFragment
import unnamed.RootTabFragment
import unnamed.SubjectListFragment

/** Discover on the main page shows the server's programs as tabs, and a program's subject list. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {

    @get:Rule
    val stub = SignedInServer()

    /**
     * Runs before each test, so the app's first fetch already sees both programs.
     */
    @Before
    fun addNews() {
        stub.server.addNews("en", "World", "Science", "Stars over the sea", "The stars shine. The sea is calm.", 1_700_000_000_000)
        stub.server.addNews("en", "Sports", "Football", "A late goal", "The team won. The fans sang.", 1_700_000_100_000)
    }


    @Test
    fun programsAsTabsAndASubjectList() {
        val activity = AppTestSupport.start()
        val root = activity.supportFragmentManager.fragments.filterIsInstance<RootTabFragment>().single()
        val discover = root.childFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single()
        val pager = discover.requireView().findViewById<ViewPager>(R.id.viewPager)

        // takeIf turns an empty adapter into null, so waitFor gets nothing until the page titles
        // exist.
        val titles = AppTestSupport.waitFor {
            val adapter = pager.adapter!!
            (0 until adapter.count).map { adapter.getPageTitle(it).toString() }.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("World", "Sports"), titles)

        // The first program's page lists its subject with the subject's article.
        val program = AppTestSupport.waitFor { discover.childFragmentManager.fragments.filterIsInstance<ProgramFragment>().firstOrNull() }
        // This stays null until the list exists and its presenter holds subjects.
        val subjects = AppTestSupport.waitFor {
            program.childFragmentManager.fragments.filterIsInstance<SubjectListFragment>().firstOrNull()
                ?.getPresenter()?.subjects?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Stars over the sea"), subjects.map { it.title })
        // A second subject list under the same program would fail this.
        assertTrue(program.childFragmentManager.fragments.filterIsInstance<SubjectListFragment>().size == 1)
    }
}
