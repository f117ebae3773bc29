package cn.dortaza.android

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.AudioPlayerHolder
import unnamed.LinePlayFragment
import unnamed.MediaMusicPlayer
import unnamed.Stage
import java.io.File

/** Job 10: the sentence player plays one line with the voice and speed chosen in its settings. */
@RunWith(RobolectricTestRunner::class)
class LinePlayTest {
    @get:Rule val temp = TemporaryFolder()
    private lateinit var server: SignedInServer

    @Before fun setUp() { server = SignedInServer(temp.newFolder("server")) }
    @After fun tearDown() = server.stop()

    @Test
    fun aLinePlaysWithTheVoiceAndSpeedPickedInItsMenu() {
        // Robolectric's MediaPlayer plays any file it is given, for a second.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        val activity = AppTestSupport.start()
        server.signIn()
        val lineId = runBlocking {
            val line = Line()
            // A sentence line is its own parent (its word and translation lines name it as theirs).
            line.id = "line-park"
            line.parentId = "line-park"
            line.words = "The cat runs to the park."
            line.lang = "en"
            line.sort = 1.0
            val doc = Document()
            doc.title = "Park notes"
            doc.type = 1
            doc.lines = listOf(line)
            server.container.userDataDao.saveDocument(doc).lines.first().id
        }

        activity.openLinePlay(lineId, "cat", null)
        AppTestSupport.idle()
        val page = AppTestSupport.visiblePage(activity) as LinePlayFragment
        val web = page.webView!!
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        AppTestSupport.idle()
        assertEquals("The cat runs to the park.", page.currentLine?.words)

        // The root page's menu button shows the page's settings; a pick closes it. 1.5 is picked
        // in the speed row, then the second voice of the line's language (voice.json) in the voice row.
        fun pick(find: (List<View>) -> View) {
            page.requireParentFragment().requireView().findViewById<View>(R.id.top_function_container).performClick()
            AppTestSupport.idle()
            val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_popup)
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            menu.layout(0, 0, 1080, menu.measuredHeight)
            find(all(menu)).performClick()
            AppTestSupport.idle()
        }
        pick { views -> views.first { it is RadioButton && it.text == "1.5" } }
        pick { views -> views.first { it is TextView && it.text == "en-US-GuyNeural" }.parent as View }
        assertEquals("1.5", page.getSpeedParams()["speed"])
        // Then the play button.
        page.playerComponent.getBtnPlay().performClick()

        val player = AudioPlayerHolder.getInstance()
        assertTrue("the line's audio plays (state ${player.state})", AppTestSupport.waitUntil {
            player.state == Stage.PLAYING
        })
        assertFalse("the play button shows the line playing", page.playerComponent.getBtnPlay().isSelected)
        // The server was asked for the line's speech in the voice picked; the player was handed
        // that speech (a WAV kept in the tts cache) and the speed.
        assertEquals(listOf("en-US-GuyNeural"), server.server.speechVoices)
        val speech = File(player.currentSource!!)
        assertEquals("tts", speech.parentFile.name)
        assertEquals("RIFF", speech.readBytes().copyOfRange(0, 4).toString(Charsets.US_ASCII))
        assertEquals(1.5f, player.speed)
        assertEquals(1.5f, (player.getMusicPlayer() as MediaMusicPlayer).speed)
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
