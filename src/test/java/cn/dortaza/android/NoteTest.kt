package cn.dortaza.android

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.NoteFragment

/** Job 15: a note written in the note page (ACTION_VIEW "note") and saved opens again, from its document, with its text. */
@RunWith(RobolectricTestRunner::class)
class NoteTest {
    @get:Rule
    val temp = TemporaryFolder()
    private lateinit var support: SignedInServer

    @Before
    fun setUp() {
        support = SignedInServer(temp.newFolder("server"))
        support.signIn("doc@example.com")
    }

    @After
    fun tearDown() = support.stop()

    @Test
    fun noteWrittenAndSavedOpensAgainWithItsText() {
        val activity = AppTestSupport.start(Intent(Intent.ACTION_VIEW, Uri.parse("note")))
        val page = AppTestSupport.visiblePage(activity) as NoteFragment
        // The editor page reports its HTML as the user types; then the save button.
        page.noteChanged("<p>Buy milk and bread</p>")
        page.requireView().findViewById<android.view.View>(R.id.note_save).performClick()
        assertTrue(AppTestSupport.waitUntil(15_000) { !page.document.id.isNullOrBlank() })
        val saved = page.document
        assertEquals(2, saved.type)

        activity.onBackPressed()
        AppTestSupport.idle()
        activity.openDocument(null, null, saved, null)
        AppTestSupport.idle()
        val again = AppTestSupport.visiblePage(activity) as NoteFragment
        assertTrue(AppTestSupport.waitUntil(15_000) { again.document.id == saved.id })
        // What the editor page is given when it asks for the note on load.
        assertEquals("<p>Buy milk and bread</p>", again.getNote(null))
    }
}
