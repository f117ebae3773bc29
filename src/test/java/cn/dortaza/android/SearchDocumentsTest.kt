/*
 * Covers the search container's tabs, each test on a fresh start of the app. The first saves a
 * document through the signed-in dao and types a prefix; the my documents tab's web view must
 * receive JavaScript holding "response", the title and the line text. The second runs onSearch and
 * waits until the dao lists the keyword. It then opens a new container and reads the first row of
 * the keyword history. The third opens a shared URL, lets the page report its title so a browser
 * history row is stored, then deletes that row with a long press, batch delete and the dialog's
 * OK.
 */
package cn.dortaza.android

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.ui.main.MainActivity
import cn.dortaza.android.ui.search.history.SearchHistoryFragment
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.RepositoryImpl
import unnamed.SearchContainerFragment
import unnamed.SearchResultFragment
import unnamed.TipDialogFragment
import unnamed.TranslateWebFragment

/** The search page's tabs: my documents (a local full-text search) and the history (searched keywords, visited pages). */
@RunWith(RobolectricTestRunner::class)
class SearchDocumentsTest {
    @get:Rule val server = SignedInServer()

    /**
     * last() picks the most recently added container, since a test may open search more than once.
     */
    private fun openSearch(activity: MainActivity): SearchContainerFragment {
        activity.openSearchContainer()
        AppTestSupport.idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<SearchContainerFragment>().last()
    }

    @Test
    fun documentSavedLocallyIsFoundByAWordOfItsLines() {
        val activity = AppTestSupport.start()
        // The sign-in here comes after the start and before the document is saved.
        server.signIn("doc@example.com")
        val doc = Document()
        doc.title = "Harbour notes"
        doc.lines = listOf(Line().also { it.id = "line-1"; it.parentId = "line-1"; it.words = "The harbour lights glow at night"; it.sort = 1.0 })
        runBlocking { server.container.userDataDao.saveDocument(doc) }

        val search = openSearch(activity)
        val documents = AppTestSupport.waitFor {
            // Waits until the result tab reports isPageReady before any text is typed.
            search.childFragmentManager.fragments.filterIsInstance<SearchResultFragment>().firstOrNull()?.takeIf { it.isPageReady }
        }
        // Typing in the box hands the word to the tabs; my documents answers its page's "response" handler.
        search.requireView().findViewById<EditText>(R.id.edit_search).setText("harb")
        val web = shadowOf(documents.webView as WebView)
        // The message includes the last script run, so a failure shows what the page was given.
        assertTrue("the document goes to the page: ${web.lastEvaluatedJavascript}", AppTestSupport.waitUntil {
            web.lastEvaluatedJavascript?.let { "\"response\"" in it && "Harbour notes" in it && "harbour lights glow" in it } == true
        })
    }

    @Test
    fun searchedKeywordIsListedOnTheHistoryPage() {
        val activity = AppTestSupport.start()
        openSearch(activity).onSearch("gravity waves")
        // Waits until the keyword history is non-null and non-empty, so the history tab opened
        // next has a row to show.
        AppTestSupport.waitFor { activity.getRepository().container.userDataDao.getKeyWordHistories("")?.takeIf { it.isNotEmpty() } }

        val search = openSearch(activity)
        val history = AppTestSupport.waitFor { search.childFragmentManager.fragments.filterIsInstance<SearchHistoryFragment>().firstOrNull() }
        val words = history.requireView().findViewById<RecyclerView>(R.id.keyWordHistoryRv)
        val word = AppTestSupport.waitFor { words.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("gravity waves", word.findViewById<TextView>(R.id.tv_keyword).text.toString())
    }

    @Test
    fun browserHistoryRowDeletedIsGone() {
        AppTestSupport.start() // the terms accepted on a first start
        val activity = AppTestSupport.start(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://example.com/news/1"))
        val page = AppTestSupport.visiblePage(activity) as TranslateWebFragment
        // Calling onReceivedTitle directly with the page's web view is what should store the
        // visited page; the wait below checks the dao holds exactly one row.
        page.onReceivedTitle(page.requireView().findViewById(R.id.web_translate), "Example News")
        val dao = activity.getRepository().container.userDataDao as RepositoryImpl
        // searchBrowserHistory is called on RepositoryImpl, hence the cast of the dao.
        assertTrue(AppTestSupport.waitUntil { dao.searchBrowserHistory("").size == 1 })

        val search = openSearch(activity)
        val history = AppTestSupport.waitFor { search.childFragmentManager.fragments.filterIsInstance<SearchHistoryFragment>().firstOrNull() }
        val rows = history.requireView().findViewById<RecyclerView>(R.id.historyRv)
        // A long press on the row selects it; the batch bar's delete asks, and its OK deletes.
        val row = AppTestSupport.waitFor { rows.findViewHolderForAdapterPosition(0)?.itemView }
        row.performLongClick()
        history.requireView().findViewById<View>(R.id.batchDeleteHistory).performClick()
        AppTestSupport.idle()
        // single() fails unless exactly one confirmation dialog is showing.
        val ask = history.childFragmentManager.fragments.filterIsInstance<TipDialogFragment>().single()
        ask.requireView().findViewById<View>(R.id.tv_ok).performClick()
        AppTestSupport.idle()

        // Both the list and the stored history must be empty, so the row is gone from the view and
        // from the dao.
        assertEquals(0, rows.adapter!!.itemCount)
        assertTrue(dao.searchBrowserHistory("").isEmpty())
    }
}
