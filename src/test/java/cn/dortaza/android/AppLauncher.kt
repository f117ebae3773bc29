package cn.dortaza.android

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import cn.dortaza.android.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CameraFragment
import unnamed.FrameSource
import java.io.File
import java.io.FileOutputStream

/**
 * The start command's host (README): creates App, starts MainActivity with the intent given as
 * -Dapp.action, -Dapp.type, -Dapp.text, -Dapp.data, runs the main looper, prints the page that
 * shows and writes a PNG of the window to -Dapp.png (default target/screen.png). With -Dapp.accept=true
 * the terms page, which every fresh start shows, is accepted through its button first; -Dapp.page then
 * opens a page by its route name, as the app's pages do. -Dcamera.image names the image file that the
 * stand-in camera sees (the camera is then allowed); the camera page reads it for up to 5 s. The server
 * stand-in (stubs/java/stubserver) starts first, with its data in -Dapp.serverData (default
 * target/server), and the app's debug config points the app at it.
 * Surefire's default includes skip it; run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        val server = AppTestSupport.startServer(File(System.getProperty("app.serverData") ?: "target/server"))
        println("SERVER: ${server.url}")
        val intent = Intent(System.getProperty("app.action") ?: Intent.ACTION_MAIN)
        val type = System.getProperty("app.type")
        val data = System.getProperty("app.data")
        when {
            data != null && type != null -> intent.setDataAndType(Uri.parse(data), type)
            data != null -> intent.data = Uri.parse(data)
            type != null -> intent.type = type
        }
        System.getProperty("app.text")?.let {
            intent.putExtra(Intent.EXTRA_TEXT, it)
            intent.putExtra(Intent.EXTRA_PROCESS_TEXT, it)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        if (System.getProperty("app.accept") == "true") {
            activity.findViewById<android.widget.Button>(R.id.btn_term_accept)?.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        if (System.getProperty(FrameSource.IMAGE_SETTING) != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        }
        System.getProperty("app.page")?.let { AppTestSupport.open(activity, it) }
        if (System.getProperty(FrameSource.IMAGE_SETTING) != null) {
            AppTestSupport.waitUntil(5_000) { AppTestSupport.visiblePage(activity) !is CameraFragment }
        }
        val page = activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }
        println("PAGE: ${page?.tag} ${page?.javaClass?.name}")
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File(System.getProperty("app.png") ?: "target/screen.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: ${png.absolutePath}")
        server.stop()
    }
}
