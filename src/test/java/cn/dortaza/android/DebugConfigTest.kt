package cn.dortaza.android

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.children
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DebugFragment
import unnamed.SearchResultFragment
import java.net.InetSocketAddress
import java.net.URL

/**
 * The API base URL typed on page `Debug` and saved is the one the app's next call goes to; the upload host
 * is kept too; a page ticked there loads from the dev-page host (the setting app.devPageHost).
 */
@RunWith(RobolectricTestRunner::class)
class DebugConfigTest {

    /** The app is pointed at the stand-in by the debug page, as the test saves it there. */
    @get:Rule
    val stub = SignedInServer(pointApp = false)
    private val server get() = stub.server

    @Test
    fun savedUrlIsTheBaseUrlUsedNext() {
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

    @Test
    fun tickedPageLoadsFromTheDevPageHost() {
        // The dev page server, on this machine.
        val pages = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        pages.createContext("/") { exchange ->
            val body = "dev ${exchange.requestURI.path}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        pages.start()
        val host = "http://127.0.0.1:${pages.address.port}/"
        val setting = System.setProperty("app.devPageHost", host)
        try {
            val activity = AppTestSupport.start()
            val root = AppTestSupport.open(activity, "Debug")!!.requireView()
            root.findViewById<EditText>(R.id.debug_url).setText(server.url)
            root.findViewById<LinearLayout>(R.id.debug_pages).children.first { (it as CheckBox).text == "searchDoc" }.performClick()
            root.findViewById<Button>(R.id.debug_save).performClick()

            // The search page's my-documents tab loads page searchDoc.
            activity.openSearchContainer()
            val tab = AppTestSupport.waitFor {
                activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<SearchResultFragment>().firstOrNull()?.webView
            }
            val url = shadowOf(tab).lastLoadedUrl
            assertTrue(url, url.startsWith(host + "searchDoc.html?a="))
            assertEquals("dev /searchDoc.html", URL(url).readText())
        } finally {
            if (setting == null) System.clearProperty("app.devPageHost") else System.setProperty("app.devPageHost", setting)
            pages.stop(0)
        }
    }
}
