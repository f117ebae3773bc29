package cn.dortaza.android

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.ui.search.suggestion.SearchSuggestionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DiscoverFragment
import unnamed.KeywordHistoryAdapter
import unnamed.SearchContainerFragment

/** Job 5: a keyword submitted in the search page opens its web search, is saved, and is offered again. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /** The search page's tabs call the server (news): the app is pointed at the stand-in, as the debug page saves it. */
    @get:Rule
    val stub = SignedInServer()


    @Test
    fun submittedKeywordIsSearchedSavedAndOfferedAgain() {
        val activity = AppTestSupport.start()
        val discover = AppTestSupport.visiblePage(activity) as DiscoverFragment
        discover.requireView().findViewById<View>(R.id.tvSearch).performClick()
        AppTestSupport.idle()
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchContainerFragment>().single()

        search.requireView().findViewById<EditText>(R.id.edit_search).setText("gravity waves")
        search.requireView().findViewById<View>(R.id.searchCancel).performClick()
        AppTestSupport.idle()

        // The web search opens as the current root's page.
        val web = AppTestSupport.waitFor { activity.getViewModel().getCurrentRoot()?.children?.firstOrNull { it.pageType == "RootWeb" } }
        assertEquals("http://m.baidu.com/s?word=gravity%20waves", web.url)

        // The search page opened again offers the keyword in its history.
        val app = activity.application as App
        AppTestSupport.waitFor { app.getAppContext().userDataDao.getKeyWordHistories("")?.takeIf { it.isNotEmpty() } }
        activity.openSearchContainer()
        AppTestSupport.idle()
        val again = activity.supportFragmentManager.fragments.filterIsInstance<SearchContainerFragment>().last()
        assertTrue(again !== search)
        val suggestions = AppTestSupport.waitFor { again.childFragmentManager.fragments.filterIsInstance<SearchSuggestionFragment>().firstOrNull() }
        val offered = AppTestSupport.waitFor {
            val list = suggestions.requireView().findViewById<RecyclerView>(R.id.keyword_history_rv).adapter as KeywordHistoryAdapter?
            list?.currentList?.map { it.title }?.takeIf { it.isNotEmpty() }
        }
        assertEquals("gravity waves", offered.first())
    }
}
