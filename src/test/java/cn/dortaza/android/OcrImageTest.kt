/*
 * Checks that a word changed in an OCR document's line survives a save and a fresh open of the
 * viewer. The test stores a one-line document through the signed-in server's userDataDao and opens
 * it with openViewer. It encodes the edited lines as JSON and passes them to the viewer's
 * translateFragment.saveLine, with a CompletionHandler that records each answer. Once an answer
 * arrives, it goes back, opens the same saved document again, and reads the line's words. setUp
 * must have signed in before any of this runs.
 */
package cn.dortaza.android

import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PlayerFragment
import wendu.dsbridge.CompletionHandler

/** A document opens in page OcrImage with its lines; a line edited and saved (POST /line/update) comes back changed. */
@RunWith(RobolectricTestRunner::class)
class OcrImageTest {
    @get:Rule
    val support = SignedInServer()

    @Before
    fun setUp() {
        support.signIn("doc@example.com")
    }

    /**
     * The visible page may be a child of PlayerFragment, so its parentFragment is taken when that
     * is a PlayerFragment; otherwise the page itself is cast. The wait for translateFragment
     * matters because the test later calls saveLine on it.
     */
    private fun openViewer(activity: cn.dortaza.android.ui.main.MainActivity, document: Document): PlayerFragment {
        activity.openDocument(null, null, document, null)
        AppTestSupport.idle()
        val page = AppTestSupport.visiblePage(activity)?.let { it.parentFragment as? PlayerFragment ?: it } as PlayerFragment
        assertTrue(AppTestSupport.waitUntil(15_000) { page.translateFragment != null })
        return page
    }

    @Test
    fun lineEditedAndSavedComesBackChanged() {
        val dao = support.container.userDataDao
        val doc = Document()
        doc.title = "Menu"
        doc.type = 0
        doc.lines = listOf(Line().also { it.words = "Soup of the day"; it.sort = 1.0; it.points = "0,0,100,0,100,20,0,20" })
        val activity = AppTestSupport.start()
        // saveDocument is a suspend call, so it is run blocking; the document it returns is the
        // one opened both times.
        val saved = runBlocking { dao.saveDocument(doc) }
        val page = openViewer(activity, saved)
        // single() fails if the viewer holds no lines or more than one.
        assertEquals("Soup of the day", page.document!!.lines.single().words)

        // The page's script hands the edited lines to saveLine, as the editor's save button does.
        val edited = page.document!!.lines.map { line -> line.also { it.words = "Fish of the day" } }
        // The lines are edited in place with also, so they are encoded through Line's serializer
        // and the server's json, as the page's script would send them.
        val lineJson = support.json.encodeToString(ListSerializer(Line.Companion().serializer()), edited)
        // Either completion form adds an entry (null for the no-argument one), so a non-empty list
        // only shows the handler was called.
        val answers = mutableListOf<Any?>()
        page.translateFragment!!.saveLine(lineJson, object : CompletionHandler<Any?> {
            override fun complete(retValue: Any?) { answers += retValue }
            override fun complete() { answers += null }
            override fun setProgressData(value: Any?) {}
        })
        assertTrue(AppTestSupport.waitUntil(15_000) { answers.isNotEmpty() })

        // The viewer is closed before the second open, so the words read afterwards come from a
        // newly opened page.
        activity.onBackPressed()
        AppTestSupport.idle()
        val again = openViewer(activity, saved)
        assertEquals("Fish of the day", again.document!!.lines.single().words)
    }
}
