package cn.dortaza.android

import android.content.Intent
import android.net.Uri
import cn.dortaza.mpp.model.DebugConfig
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.RegisterInfo
import cn.dortaza.mpp.model.UserInfo
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppExtensions
import java.io.File

/** The settings' backup writes the user's saved documents to the password zip and opens the share sheet with it. */
@RunWith(RobolectricTestRunner::class)
class BackupExportTest {

    /** The test points the app at the stand-in itself, after the start. */
    @get:Rule
    val stub = SignedInServer(pointApp = false)
    /**
     * A getter, so stub.server is read on each use and not when the test instance is built.
     */
    private val server get() = stub.server
    /**
     * Tolerates keys in the literal JSON below that RegisterInfo or UserInfo may not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun backupZipHoldsSavedDocumentsAndOpensWithPassword() {
        val app = RuntimeEnvironment.getApplication()
        val activity = AppTestSupport.start()
        val dao = (app as App).getAppContext().also {
            // Only url is set, so image and upload hosts keep DebugConfig's defaults, unlike
            // AppTestSupport.startServer, which sets all three.
            it.osUtils.saveDebugConfig(Json.encodeToString(DebugConfig().apply { url = server.url }))
        }.userDataDao
        runBlocking {
            dao.fetchUserToken(NAME)
            dao.register(json.decodeFromString<RegisterInfo>(
                """{"username":"$NAME","password":"$PASSWORD","password1":"$PASSWORD","code":"${server.sentCode(NAME)}"}"""))
            dao.saveUserSettingLocally(dao.loginUser(json.decodeFromString<UserInfo>("""{"username":"$NAME","password":"$PASSWORD"}""")))
            // Two type-1 documents with one line each; these titles and line texts are what
            // doc.txt is checked for below.
            for (title in listOf("River walk", "Market day")) {
                dao.saveDocument(Document().apply {
                    this.title = title
                    type = 1
                    lines = listOf(Line().apply { words = "$title, first line."; sort = 1.0 })
                })
            }
        }

        val page = AppTestSupport.open(activity, "setting")!!
        // Earlier started activities are dropped, so peekNextStartedActivity sees only what the
        // backup press starts.
        shadowOf(app).clearNextStartedActivities()
        page.requireView().findViewById<android.view.View>(R.id.layout_backup).performClick()
        // The backup finishes off the main thread, so waitUntil idles the looper every 20 ms for
        // up to 30 s until the chooser shows up.
        assertTrue(AppTestSupport.waitUntil(30_000) { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        // The chooser carries the real share intent in EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/zip", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The zip on disk is found by the URI's last segment, taken after its last '/', inside
        // AppExtensions.exportDir.
        val zipPath = File(AppExtensions.exportDir(activity), uri.lastPathSegment!!.substringAfterLast('/'))
        assertTrue(zipPath.isFile)

        try {
            // A wrong password must make extraction throw ZipException; reaching fail means the
            // zip opened anyway.
            ZipFile(zipPath, "wrong".toCharArray()).extractAll(stub.temp.newFolder("wrong").path)
            fail("the zip opened with a wrong password")
        } catch (expected: ZipException) {
        }
        val out = stub.temp.newFolder("out")
        // The password the backup is expected to use.
        ZipFile(zipPath, "c2FkZg==".toCharArray()).extractAll(out.path)
        val docs = File(out, "doc.txt").readText()
        assertTrue(docs, "River walk" in docs && "Market day" in docs && "Market day, first line." in docs)
        assertTrue(File(out, "word.txt").isFile)
    }

    companion object {
        const val NAME = "di@example.com"
        const val PASSWORD = "pw-24680"
    }
}
