/*
 * Publishes releases on a local test server and runs the app's version check against them. Dialogs
 * are read through texts, which flattens a view tree into the strings of every TextView in it,
 * depth first by child index. A release the check treats as current shows the version message and
 * starts nothing. A newer one starts UpdateAppActivity, whose button queues the release file with
 * DownloadManager.
 */
package cn.dortaza.android

import android.app.DownloadManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.UpdateAppActivity

/**
 * The start's version check (/app/checkVersion): the same version offers nothing (asked from
 * the settings' version row it says so); a newer one opens the update dialog, which downloads its file.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {

    @get:Rule
    val stub = SignedInServer()
    private val server get() = stub.server

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun newerVersionOffersUpdateEqualDoesNot() {
        val app = RuntimeEnvironment.getApplication()
        server.release("10260", "same", false)
        val activity = AppTestSupport.start()

        // Asked again, with the answer shown when there is nothing newer.
        activity.initServices(true)
        val latest = app.getString(R.string.common_uplan_version_code)
        assertTrue(AppTestSupport.waitUntil {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { latest in texts(it) } == true
        })
        // Nothing was started, so no update activity was offered for the current release.
        assertNull(shadowOf(app).peekNextStartedActivity())

        server.release("10300", "修复了很多问题", false)
        activity.initServices(false)
        assertTrue(AppTestSupport.waitUntil {
            shadowOf(app).peekNextStartedActivity()?.component?.className == UpdateAppActivity::class.java.name
        })
        // The started intent is built into a real activity so its dialog can be read and its
        // button pressed.
        val dialog = Robolectric.buildActivity(UpdateAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue("修复了很多问题" in texts(dialog.window.decorView))
        dialog.updateButton.performClick()
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = shadowOf(manager).getRequest(dialog.downloadId)
        // The download address is the server url, then /app/download/, then the release's version
        // with .apk appended.
        assertEquals(server.url + "/app/download/10300.apk", shadowOf(request).uri.toString())
    }
}
