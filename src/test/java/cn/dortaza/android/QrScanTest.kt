package cn.dortaza.android

import android.Manifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CameraFragment
import unnamed.TranslateWebFragment

/** Job 16: page `qrcode` starts the camera once allowed; a frame with a URL code closes it and opens that URL in RootWeb. */
@RunWith(RobolectricTestRunner::class)
class QrScanTest {

    @Test
    fun scannedUrlOpensInBrowser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = AppTestSupport.start()
        val page = AppTestSupport.open(activity, "qrcode") as CameraFragment
        val camera = page.cameraController
        assertTrue(AppTestSupport.waitUntil { camera.active })

        // The camera hands on what it sees: first nothing readable, then a code with a URL.
        assertEquals(false, camera.onFrame(""))
        camera.onFrame("https://example.com/scanned?id=7")
        AppTestSupport.idle()

        assertNull(page.cameraController)
        val shown = AppTestSupport.visiblePage(activity) as TranslateWebFragment
        assertEquals("https://example.com/scanned?id=7", shown.getStringParam("url"))
    }
}
