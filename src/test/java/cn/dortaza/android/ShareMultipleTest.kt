package cn.dortaza.android

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BaseFragmentPage
import unnamed.CropFragment
import java.io.File

/** Job 26: two images shared in (ACTION_SEND_MULTIPLE) are copied into the app and the crop page opens with the first. */
@RunWith(RobolectricTestRunner::class)
class ShareMultipleTest {

    @Test
    fun twoSharedImagesReachTheCropPage() {
        val app = RuntimeEnvironment.getApplication()
        val first = Uri.parse("content://media.example/images/first.png")
        val second = Uri.parse("content://media.example/images/second.png")
        val bytes = mapOf(first to byteArrayOf(1, 2, 3), second to byteArrayOf(4, 5, 6, 7))
        bytes.forEach { (uri, data) -> shadowOf(app.contentResolver).registerInputStream(uri, data.inputStream()) }
        AppTestSupport.start() // terms accepted once; the share comes to a started app

        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf<Parcelable>(first, second))
        val activity = AppTestSupport.start(intent)

        assertTrue(AppTestSupport.waitUntil { AppTestSupport.visiblePage(activity) is CropFragment })
        val page = AppTestSupport.visiblePage(activity) as BaseFragmentPage
        val path = page.getStringParam("cropFileSavePath")!!
        assertEquals("first.png", File(path).name)
        assertArrayEquals(bytes[first], File(path).readBytes())
        assertArrayEquals(bytes[second], File(File(path).parentFile, "second.png").readBytes())
    }
}
