package cn.dortaza.android

import android.widget.Button
import android.widget.EditText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ApiStandInServer
import unnamed.DebugFragment

/** Job 24: the API base URL typed on page `Debug` and saved is the one the app's next call goes to; the upload host is kept too. */
@RunWith(RobolectricTestRunner::class)
class DebugConfigTest {

    @get:Rule
    val temp = TemporaryFolder()

    private val server by lazy { ApiStandInServer(temp.newFolder("server")) }

    @After
    fun stop() = server.stop()

    @Test
    fun savedUrlIsTheBaseUrlUsedNext() {
        server.start()
        val activity = AppTestSupport.start()
        val page = AppTestSupport.open(activity, "Debug")
        assertTrue(page is DebugFragment)
        val root = page!!.requireView()
        root.findViewById<EditText>(R.id.debug_url).setText(server.url)
        root.findViewById<EditText>(R.id.debug_upload_url).setText(server.url)
        root.findViewById<Button>(R.id.debug_save).performClick()
        AppTestSupport.idle()

        val container = (RuntimeEnvironment.getApplication() as App).getAppContext()
        assertEquals(server.url, container.osUtils.baseUrl())
        runBlocking { container.userDataDao.fetchUserToken("dev@example.com") }
        assertNotNull(server.sentCode("dev@example.com"))
        // Opened again, the page shows what was saved.
        val again = AppTestSupport.open(activity, "Debug")!!.requireView()
        assertEquals(server.url, again.findViewById<EditText>(R.id.debug_url).text.toString())
        assertEquals(server.url, again.findViewById<EditText>(R.id.debug_upload_url).text.toString())
        assertEquals("http://images.example/image/", again.findViewById<EditText>(R.id.debug_image_url).text.toString())
    }
}
