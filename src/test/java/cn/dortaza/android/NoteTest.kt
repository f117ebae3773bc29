package cn.dortaza.android

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.HomeFragment
import unnamed.NoteFragment

/**
 * A note written in the note page (ACTION_VIEW "note") and saved is listed in "my documents" after
 * its sync (which reads the note's Quill ops) and opens again from there with its text.
 */
@RunWith(RobolectricTestRunner::class)
class NoteTest {
    @get:Rule
    val support = SignedInServer()

    @Before
    fun setUp() {
        support.signIn("doc@example.com")
    }

    @Test
    fun noteWrittenAndSavedOpensAgainWithItsText() {
        val activity = AppTestSupport.start(Intent(Intent.ACTION_VIEW, Uri.parse("note")))
        val page = AppTestSupport.visiblePage(activity) as NoteFragment
        // The editor page reports its content as the user types (Quill's ops); then the save button.
        val ops = """[{"insert":"Buy milk "},{"insert":"and bread","attributes":{"bold":true}},{"insert":"\n"}]"""
        page.noteChanged(ops)
        page.requireView().findViewById<android.view.View>(R.id.note_save).performClick()
        assertTrue(AppTestSupport.waitUntil(15_000) { !page.document.id.isNullOrBlank() })
        val saved = page.document
        assertEquals(2, saved.type)
        assertEquals("Buy milk and bread", saved.title)

        activity.onBackPressed()
        AppTestSupport.idle()
        activity.openScreen("UserDocument", null)
        val home = AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? HomeFragment }
        assertTrue(AppTestSupport.waitUntil(15_000) { home.getPresenter().documents.any { it.id == saved.id } })
        val list = home.requireView().findViewById<RecyclerView>(R.id.home_documents)
        AppTestSupport.waitFor { list.getChildAt(0) }.performClick()
        val again = AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? NoteFragment }
        assertTrue(AppTestSupport.waitUntil(15_000) { again.document.id == saved.id })
        // What the editor page is given when it asks for the note on load.
        assertEquals(ops, again.getNote(null))
    }
}
