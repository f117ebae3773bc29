/*
 * Feeds a generated QR image to page qrcode and checks what the page does with the decoded text.
 * scan writes the bitmap as a PNG in a temporary folder, points FrameSource's IMAGE_SETTING system
 * property at it and grants CAMERA. It then starts the app and opens the page. A URL must reach
 * TranslateWebFragment unchanged as its url parameter; plain text must become a search URL. A
 * white image must leave the camera page visible and active after several frames.
 */
package cn.dortaza.android

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import cn.dortaza.android.ui.main.MainActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CameraFragment
import unnamed.FrameSource
import unnamed.TranslateWebFragment
import java.io.FileOutputStream

/**
 * Page `qrcode` reads the camera's frames with zxing (the camera sees the image that
 * camera.image names): a URL opens in RootWeb, plain text opens a search, no code keeps the page open.
 */
@RunWith(RobolectricTestRunner::class)
class QrScanTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The image path is a JVM-wide system property, so it is cleared after each test to keep it
     * from reaching the next one.
     */
    @After
    fun noCamera() {
        System.clearProperty(FrameSource.IMAGE_SETTING)
    }

    /** A QR image of text, made with zxing's writer. */
    private fun qr(text: String): Bitmap {
        // The loops below use the matrix's own width and height rather than the requested 240.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val image = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            // Each true cell of the matrix is painted black and each false cell white.
            image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        return image
    }

    /** Starts the app and opens page qrcode, the camera allowed and looking at image. */
    private fun scan(image: Bitmap): Pair<MainActivity, CameraFragment> {
        val file = tmp.newFile("frame.png")
        FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The path and the camera permission are both set before the app starts and the page
        // opens.
        System.setProperty(FrameSource.IMAGE_SETTING, file.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = AppTestSupport.start()
        return activity to AppTestSupport.open(activity, "qrcode") as CameraFragment
    }

    private fun openedUrl(activity: MainActivity): String? =
        AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? TranslateWebFragment }.getStringParam("url")

    @Test
    fun scannedUrlOpensInBrowser() {
        val (activity, page) = scan(qr("https://example.com/scanned?id=7"))
        assertEquals("https://example.com/scanned?id=7", openedUrl(activity))
        // After a successful scan the page's cameraController is expected to be null.
        assertNull(page.cameraController)
    }

    @Test
    fun scannedTextOpensSearch() {
        val (activity, _) = scan(qr("hello world"))
        // In the expected search URL the space in "hello world" is encoded as %20.
        assertEquals("http://m.baidu.com/s?word=hello%20world", openedUrl(activity))
    }

    @Test
    fun imageWithoutCodeKeepsCameraOpen() {
        val blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val (activity, page) = scan(blank)
        val camera = page.cameraController
        // frameSource is checked for null first; at least three frames read with the page still
        // shown means frames without a code do not close it.
        assertTrue(AppTestSupport.waitUntil { camera.frameSource != null && camera.frameSource.frames >= 3 })
        assertSame(page, AppTestSupport.visiblePage(activity))
        assertTrue(camera.active)
    }
}
