/*
 * Starts the app once to accept the terms, then opens a link so the browser page shows. It then
 * calls the web view's _dsbridge interface by reflection with a cutWord request. It waits for the
 * evaluated JavaScript to name the callback stub, then asserts the answer holds a word of the sent
 * text.
 */
package cn.dortaza.android

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.TranslateWebFragment

/** The page's script calls the browser's cutWord through the bridge; the server's words come back to it. */
@RunWith(RobolectricTestRunner::class)
class BrowserBridgeTest {

    @get:Rule
    val stub = SignedInServer()

    @Test
    fun cutWordFromThePageIsAnsweredWithTheServersWords() {
        // The first start accepts the terms; the second carries the link.
        AppTestSupport.start()
        val activity = AppTestSupport.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/river")))
        val page = AppTestSupport.visiblePage(activity) as TranslateWebFragment
        val web = page.requireView().findViewById<WebView>(R.id.web_translate)

        // As js/dsbridge.js calls it: window._dsbridge.call("cutWord", {data, _dscbstub}).
        val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
        // Looked up by reflection because the interface object's class is not named here;
        // isAccessible allows the invoke even if the method is not public.
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java)
        call.isAccessible = true
        call.invoke(bridge, "cutWord", """{"data":"the river rose","_dscbstub":"dscb_1"}""")

        val answer = { shadowOf(web).lastEvaluatedJavascript ?: "" }
        // The result is ignored; on a timeout the assertion below fails and shows the last script.
        AppTestSupport.waitUntil { answer().contains("dscb_1") }
        assertTrue(answer(), answer().contains("dscb_1") && answer().contains("river"))
    }
}
