package cn.dortaza.android

import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.WebPlayerFragment

/** Page WebPlayer reads the page's paragraphs aloud with speech from POST /document/media. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {

    @get:Rule
    val stub = SignedInServer()

    @Test
    fun readAloudFetchesAndPlaysTheParagraphs() {
        val played = mutableListOf<String>()
        // Robolectric's MediaPlayer plays any file it is given, for a second.
        ShadowMediaPlayer.setMediaInfoProvider { source: DataSource ->
            played.add(source.hashCode().toString())
            ShadowMediaPlayer.MediaInfo(1000, 0)
        }
        val activity = AppTestSupport.start()
        // As the reading mode's play button opens it, with the paragraphs its script sent.
        val page = AppTestSupport.open(activity, "WebPlayer",
            mapOf("content" to """["The river rose in the night.", "The bridge was gone by morning."]""")) as WebPlayerFragment
        assertTrue(page.requireView().findViewById<TextView>(R.id.tv_player_text).text.startsWith("The river rose"))

        val play = page.requireView().findViewById<ImageView>(R.id.iv_player_play)
        AppTestSupport.waitUntil { play.isSelected }
        assertTrue("playing", play.isSelected)
        assertTrue("the player was given the speech", played.isNotEmpty())
        // The speech the player was given is the server's WAV, kept in the app's tts cache.
        val app = RuntimeEnvironment.getApplication()
        val speech = listOfNotNull(app.cacheDir.parentFile, app.externalCacheDir?.parentFile)
            .flatMap { it.walk().filter { f -> f.isFile && f.parentFile.name == "tts" }.toList() }
        assertTrue("a WAV from the server", speech.single().readBytes().copyOfRange(0, 4).toString(Charsets.US_ASCII) == "RIFF")
    }
}
