/*
 * Saves documents to a local test server through the app's data calls, then opens the user
 * documents screen and checks that its list follows the server. Two saved documents show, a
 * deleted one goes after a refresh, and tapping the remaining type-1 document opens the browser
 * page at its fromUrl. The @Before sign-in runs inside the rule, after the server has started.
 */
package cn.dortaza.android

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import unnamed.TranslateWebFragment

/** "my documents" (page UserDocument) lists the user's documents after a sync; a deleted one goes; a tap opens one by its type. */
@RunWith(RobolectricTestRunner::class)
class UserDocumentTest {
    @get:Rule
    val support = SignedInServer()

    @Before
    fun setUp() {
        support.signIn("docs@example.com")
    }

    /**
     * Each document gets one line whose words are the title plus " line", sorted at 1.0.
     */
    private fun document(title: String, type: Int) = Document().also {
        it.title = title
        it.type = type
        it.lines = listOf(Line().also { line -> line.words = "$title line"; line.sort = 1.0 })
    }

    @Test
    fun listsSyncedDocumentsDropsDeletedOneAndOpensOne() {
        val dao = support.container.userDataDao
        val activity = AppTestSupport.start()
        val kept = runBlocking { dao.saveDocument(document("Park notes", 1).also { it.fromUrl = "https://example.com/park" }) }
        val gone = runBlocking { dao.saveDocument(document("Old photo", 0)) }
        // "My documents" opens in the current root, as MainActivity.openScreen opens a root's pages.
        activity.openScreen("UserDocument", null)
        val page = AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? HomeFragment }
        val list = page.requireView().findViewById<RecyclerView>(R.id.home_documents)
        // The list fills from a sync with the server, so the test polls until both rows appear.
        assertTrue(AppTestSupport.waitUntil { list.adapter!!.itemCount == 2 })
        assertEquals(setOf(kept.id, gone.id), page.getPresenter().documents.map { it.id }.toSet())

        runBlocking { dao.deleteDocument(gone.id) }
        // The deletion happens only on the server; refresh makes the page fetch the list again.
        page.refresh()
        assertTrue(AppTestSupport.waitUntil { list.adapter!!.itemCount == 1 })
        assertEquals(listOf("Park notes"), page.getPresenter().documents.map { it.title })

        // A tap opens a type-1 document in the browser page at its address.
        AppTestSupport.waitFor { list.getChildAt(0) }.performClick()
        val web = AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? TranslateWebFragment }
        // The page receives the document's fromUrl as its url parameter.
        assertEquals("https://example.com/park", web.getStringParam("url"))
    }

    @Test
    fun untitledDocumentShowsItsLineTextAsWritten() {
        val activity = AppTestSupport.start()
        runBlocking { support.container.userDataDao.saveDocument(Document().also {
            it.type = 1
            it.lines = listOf(Line().also { line -> line.words = "It's late"; line.sort = 1.0 })
        }) }
        activity.openScreen("UserDocument", null)
        val page = AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? HomeFragment }
        val list = page.requireView().findViewById<RecyclerView>(R.id.home_documents)
        val row = AppTestSupport.waitFor { list.getChildAt(0) }
        // With no title set, the row shows the line's words, and the apostrophe must come through
        // unchanged.
        assertEquals("It's late", row.findViewById<TextView>(R.id.document_title).text.toString())
    }
}
