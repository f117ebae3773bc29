package cn.dortaza.android

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.ui.widget.videoview.ExoVideoView
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HomeFragment
import unnamed.LinePlayerFragment
import unnamed.WordClickFragment
import java.io.File

/** A video shared in (ACTION_VIEW video/mp4) opens page `video` with its source set; a user's video document plays with its lines (a news video: NewsTest). */
@RunWith(RobolectricTestRunner::class)
class VideoTest {
    @get:Rule val support = SignedInServer()

    @Test
    fun sharedVideoPlays() {
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "talk.mp4").apply { writeBytes(ByteArray(16)) }
        val activity = AppTestSupport.start(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4"))
        val page = AppTestSupport.visiblePage(activity)?.let { it as? LinePlayerFragment ?: it.parentFragment } as LinePlayerFragment
        assertEquals(Uri.fromFile(video).toString(), page.getStringParam("videoUrl"))
        assertNotNull((page.videoView as ExoVideoView).mediaSource)
    }

    @Test
    fun myVideoDocumentPlaysWithItsLinesAndAWordsLinkOpensItAtItsLine() {
        // The user's video document: the video is served by the stand-in, the two lines are timed in it.
        File(support.dir, "cos/image/talk.mp4").apply { parentFile.mkdirs(); writeBytes(ByteArray(16)) }
        val url = support.server.url + "/image/talk.mp4"
        support.signIn()
        val activity = AppTestSupport.start()
        fun line(words: String, start: Int, end: Int) = Line().also { it.words = words; it.sort = start.toDouble(); it.videoStart = start; it.videoEnd = end }
        val doc = runBlocking {
            support.container.userDataDao.saveDocument(Document().also {
                it.title = "A short talk"; it.type = 3; it.videoUrl = url
                it.lines = listOf(line("Good morning.", 0, 2500), line("How are you today?", 2500, 6000))
            })
        }

        activity.openScreen("UserDocument", null)
        val home = AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? HomeFragment }
        AppTestSupport.waitFor { home.requireView().findViewById<RecyclerView>(R.id.home_documents).getChildAt(0) }.performClick()
        val first = videoPageWithSubtitles(activity, url)
        first.videoView.onPrepared()
        assertEquals(0L, first.videoView.currentPosition)

        // A word's 原文 link, as word.html sends it, opens the video at the word's line.
        val words = AppTestSupport.open(activity, "wordClick") as WordClickFragment
        words.navToLine(buildJsonObject {
            put("search", "today"); put("docId", doc.id); put("lineId", doc.lines[1].id)
            put("docType", 3); put("url", ""); put("sentence", "How are you today?")
        }.toString())
        val page = videoPageWithSubtitles(activity, url)
        assertTrue(page !== first)
        assertEquals(1, page.currentLineIndex)
        // Once the player is prepared it stands at the line's start, and that position (as the controller reports it) shows the line.
        page.videoView.onPrepared()
        assertEquals(2500L, page.videoView.currentPosition)
        page.getSubtitleView().setProgress(10_000, page.videoView.currentPosition.toInt())
        assertEquals("How are you today?", page.getSubtitleView().getSubtitle().toString())
        assertTrue(shadowOf(page.lineWebFragment.getWebView()).lastEvaluatedJavascript.contains("[1,false,true]"))
    }
}
