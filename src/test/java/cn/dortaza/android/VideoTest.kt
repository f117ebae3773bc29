package cn.dortaza.android

import android.content.Intent
import android.net.Uri
import cn.dortaza.android.ui.widget.videoview.ExoVideoView
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.ProgramDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.LinePlayerFragment
import java.io.File

/** Job 14: a video shared in (ACTION_VIEW video/mp4) opens page `video` with its source set; the subtitle at a position is that line's text. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {

    private fun line(words: String, start: Int, end: Int) = Line().also {
        it.words = words
        it.videoStart = start
        it.videoEnd = end
    }

    @Test
    fun sharedVideoPlaysWithLineSubtitles() {
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "talk.mp4").apply { writeBytes(ByteArray(16)) }
        val activity = AppTestSupport.start(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4"))
        val page = AppTestSupport.visiblePage(activity)?.let { it as? LinePlayerFragment ?: it.parentFragment } as LinePlayerFragment
        assertEquals(Uri.fromFile(video).toString(), page.getStringParam("videoUrl"))
        assertNotNull((page.videoView as ExoVideoView).mediaSource)

        // The lines as the presenter hands them over; the controller then reports the position.
        val document = ProgramDocument()
        document.lines = listOf(line("Good morning.", 0, 2500), line("How are you today?", 2500, 6000))
        page.onDocumentLoaded(document)
        page.getSubtitleView().setProgress(10_000, 3_200)
        assertEquals("How are you today?", page.getSubtitleView().getSubtitle().toString())
        page.getSubtitleView().setProgress(10_000, 1_000)
        assertEquals("Good morning.", page.getSubtitleView().getSubtitle().toString())
    }
}
