package cn.dortaza.android

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CropFragment
import java.io.File
import java.io.FileNotFoundException

/** Images shared in together (ACTION_SEND_MULTIPLE) open the crop page with the first one that can be read. */
@RunWith(RobolectricTestRunner::class)
class ShareMultipleTest {
    private val resolver by lazy { shadowOf(RuntimeEnvironment.getApplication().contentResolver) }
    private val uris = listOf("first", "second", "third").map { Uri.parse("content://media.example/images/$it.png") }

    /** Shares the three images into a started app and returns the path the crop page opens. */
    private fun share(): String {
        AppTestSupport.start() // terms accepted once; the share comes to a started app
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Parcelable>(uris))
        val activity = AppTestSupport.start(intent)
        return AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? CropFragment }.getStringParam("cropFileSavePath")!!
    }

    @Test
    fun threeSharedImagesOpenTheFirst() {
        uris.forEachIndexed { i, uri -> resolver.registerInputStream(uri, byteArrayOf(1, 2, i.toByte()).inputStream()) }
        val path = share()
        assertEquals("first.png", File(path).name)
        assertArrayEquals(byteArrayOf(1, 2, 0), File(path).readBytes())
    }

    @Test
    fun unreadableFirstImageOpensTheSecond() {
        resolver.registerInputStreamSupplier(uris[0]) { throw FileNotFoundException("gone") }
        uris.drop(1).forEach { resolver.registerInputStream(it, byteArrayOf(7).inputStream()) }
        assertEquals("second.png", File(share()).name)
    }
}
