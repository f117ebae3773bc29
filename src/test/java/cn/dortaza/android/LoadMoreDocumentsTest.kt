package cn.dortaza.android

import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.ui.main.MainActivity
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.HomeFragment

/** Load more: at the end of "my documents" the next page adds the older documents, each once. */
@RunWith(RobolectricTestRunner::class)
class LoadMoreDocumentsTest {
    @get:Rule
    val support = SignedInServer()

    @Before
    fun setUp() {
        support.signIn("more@example.com")
    }

    private fun save(title: String) = runBlocking {
        support.container.userDataDao.saveDocument(Document().also {
            it.title = title
            it.type = 1
            it.lines = listOf(Line().also { line -> line.words = "$title line"; line.sort = 1.0 })
        })
    }

    private fun myDocuments(activity: MainActivity): HomeFragment {
        activity.openScreen("UserDocument", null)
        return AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? HomeFragment }
    }

    @Test
    fun loadMoreAddsOnlyTheOlderDocumentsOnceEach() {
        val older = (1..6).map { save("Old $it").id }
        // The first sync lists them; the newer ones come a second later, in the server's seconds.
        val first = myDocuments(AppTestSupport.start())
        assertTrue(AppTestSupport.waitUntil { first.getPresenter().documents.size == 6 })
        Thread.sleep(1100)
        val newer = (1..8).map { save("New $it").id }

        // Started again, the page syncs what changed since: the newer ones. Scrolled to its end, it loads more.
        val page = myDocuments(AppTestSupport.start())
        val documents = page.getPresenter().documents
        assertTrue(AppTestSupport.waitUntil { documents.size == 8 })
        assertEquals(newer.toSet(), documents.map { it.id }.toSet())
        val list = page.requireView().findViewById<RecyclerView>(R.id.home_documents)
        list.scrollBy(0, 100_000)
        assertTrue(AppTestSupport.waitUntil { documents.size > 8 })
        assertEquals(newer.toSet(), documents.take(8).map { it.id }.toSet())
        assertEquals(6, documents.size - 8)
        assertEquals(older.toSet(), documents.drop(8).map { it.id }.toSet())

        // At the end again: nothing is older, nothing is added.
        list.scrollBy(0, 100_000)
        AppTestSupport.waitUntil(2_000) { documents.size > 14 }
        assertEquals(14, documents.size)
    }
}
