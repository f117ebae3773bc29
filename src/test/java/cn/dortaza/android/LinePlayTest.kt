package cn.dortaza.android

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import cn.dortaza.android.ui.main.MainActivity
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.AudioPlayerHolder
import unnamed.LinePlayFragment
import unnamed.MediaMusicPlayer
import unnamed.Stage
import java.io.File

/** The sentence player plays a line with the voice and speed chosen in its settings; the next line plays its own. */
@RunWith(RobolectricTestRunner::class)
class LinePlayTest {
    @get:Rule val server = SignedInServer()

    /** A sentence line of a document the user saved; a sentence line is its own parent. */
    private fun saveLine(id: String, words: String): String = runBlocking {
        val line = Line()
        line.id = id
        line.parentId = id
        line.words = words
        line.lang = "en"
        line.sort = 1.0
        val doc = Document()
        doc.title = "Notes $id"
        doc.type = 1
        doc.lines = listOf(line)
        server.container.userDataDao.saveDocument(doc).lines.first().id
    }

    /** Opens the line's player, picks speed and voice in the root page's menu, and presses play. */
    private fun play(activity: MainActivity, lineId: String, query: String, speed: String, voice: String): LinePlayFragment {
        activity.openLinePlay(lineId, query, null)
        AppTestSupport.idle()
        val page = AppTestSupport.visiblePage(activity) as LinePlayFragment
        val web = page.webView!!
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        AppTestSupport.idle()

        // The menu button shows the page's settings; a pick closes it.
        fun pick(find: (List<View>) -> View) {
            find(AppTestSupport.popupRows(page.requireParentFragment().requireView().findViewById(R.id.top_function_container))
                .flatMap(AppTestSupport::all)).performClick()
            AppTestSupport.idle()
        }
        pick { views -> views.first { it is RadioButton && it.text == speed } }
        pick { views -> views.first { it is TextView && it.text == voice }.parent as View }
        assertEquals(speed, page.getSpeedParams()["speed"])
        val player = AudioPlayerHolder.getInstance()
        val before = player.currentSource
        page.playerComponent.getBtnPlay().performClick()

        assertTrue("the line's audio plays (state ${player.state})",
            AppTestSupport.waitUntil { player.state == Stage.PLAYING && player.currentSource != before })
        assertFalse("the play button shows the line playing", page.playerComponent.getBtnPlay().isSelected)
        return page
    }

    @Test
    fun twoLinesInTurnPlayEachTheirOwnSpeech() {
        // Robolectric's MediaPlayer plays any file it is given, for a second.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        val activity = AppTestSupport.start()
        server.signIn()
        val player = AudioPlayerHolder.getInstance()

        val first = play(activity, saveLine("line-park", "The cat runs to the park."), "cat", "1.5", "en-US-GuyNeural")
        assertEquals("The cat runs to the park.", first.currentLine?.words)
        // The server was asked for the line's speech in the voice picked; the player was handed
        // that speech (a WAV kept in the tts cache) and the speed.
        assertEquals(listOf("en-US-GuyNeural"), server.server.speechVoices)
        val speech = File(player.currentSource!!)
        assertEquals("tts", speech.parentFile.name)
        assertEquals("RIFF", speech.readBytes().copyOfRange(0, 4).toString(Charsets.US_ASCII))
        assertEquals(1.5f, (player.getMusicPlayer() as MediaMusicPlayer).speed)

        // While it still plays, the next line, with other text, voice and speed, plays its own speech.
        assertEquals(Stage.PLAYING, player.state)
        val second = play(activity, saveLine("line-sea", "The sea is calm tonight."), "sea", "0.75", "en-US-JennyNeural")
        assertEquals("The sea is calm tonight.", second.currentLine?.words)
        assertEquals(listOf("en-US-GuyNeural", "en-US-JennyNeural"), server.server.speechVoices)
        assertNotEquals(speech.path, player.currentSource)
        assertTrue(File(player.currentSource!!).length() != speech.length())
        assertEquals(0.75f, player.speed)
        assertEquals(0.75f, (player.getMusicPlayer() as MediaMusicPlayer).speed)
    }

    @Test
    fun aLineThatIsNotStoredOpensAnEmptyPlayer() {
        val activity = AppTestSupport.start()
        activity.openLinePlay("no-such-line", "cat", null)
        AppTestSupport.idle()
        val page = AppTestSupport.visiblePage(activity) as LinePlayFragment
        val web = page.webView!!
        // The page finishes loading with no line to show.
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        AppTestSupport.idle()
        assertNull(page.currentLine)
    }
}
