package cn.dortaza.android

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.ui.search.suggestion.SearchSuggestionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DiscoverFragment
import unnamed.KeywordHistoryAdapter
import unnamed.SearchContainerFragment
import unnamed.TranslateFragment
import unnamed.TranslateWebFragment

/** A keyword submitted in the search page opens its web search, is saved, and is offered again. */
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

    /** Back from the search page shows the page it was opened from, as it was, and leaves no search page behind. */
    @Test
    fun backLeavesTheSearchPageForThePageItWasOpenedFrom() {
        val activity = AppTestSupport.start()
        fun searchPages() = activity.supportFragmentManager.fragments.filterIsInstance<SearchContainerFragment>()
        fun back() = activity.onBackPressed().also { AppTestSupport.idle() }
        val discover = AppTestSupport.visiblePage(activity) as DiscoverFragment
        discover.requireView().findViewById<View>(R.id.tvSearch).performClick()
        AppTestSupport.idle()
        assertTrue(searchPages().single().isVisible)
        back()
        assertSame(discover, AppTestSupport.visiblePage(activity))
        assertEquals(1, activity.getViewModel().getRootCountList().size)
        assertTrue(searchPages().isEmpty())

        // A word shared while an article shows in a second page opens the search page with the word.
        stub.signIn()
        activity.openRootWeb("https://news.example.com/stars")
        AppTestSupport.idle()
        val article = AppTestSupport.visiblePage(activity) as TranslateWebFragment
        AppTestSupport.share(activity, "cat")
        val search = searchPages().single()
        assertTrue(search.isVisible)
        AppTestSupport.waitFor { search.childFragmentManager.fragments.filterIsInstance<TranslateFragment>().singleOrNull { it.getWord() == "cat" } }
        // The word sheet may take the first press.
        repeat(2) { if (searchPages().isNotEmpty()) back() }
        assertTrue(searchPages().isEmpty())
        assertSame(article, AppTestSupport.visiblePage(activity))
        assertEquals(2, activity.getViewModel().getRootCountList().size)
    }
}
