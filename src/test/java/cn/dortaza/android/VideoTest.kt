package cn.dortaza.android

import android.content.Intent
import android.net.Uri
import cn.dortaza.android.ui.widget.videoview.ExoVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.LinePlayerFragment
import java.io.File

/** Job 14: a video shared in (ACTION_VIEW video/mp4) opens page `video` with its source set (a document's subtitles: NewsTest). */
@RunWith(RobolectricTestRunner::class)
class VideoTest {

    @Test
    fun sharedVideoPlays() {
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "talk.mp4").apply { writeBytes(ByteArray(16)) }
        val activity = AppTestSupport.start(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4"))
        val page = AppTestSupport.visiblePage(activity)?.let { it as? LinePlayerFragment ?: it.parentFragment } as LinePlayerFragment
        assertEquals(Uri.fromFile(video).toString(), page.getStringParam("videoUrl"))
        assertNotNull((page.videoView as ExoVideoView).mediaSource)
    }
}
