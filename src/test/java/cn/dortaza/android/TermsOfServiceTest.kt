package cn.dortaza.android

import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.TermsOfServiceFragment

/** Page `TermsOfService` loads the URL it is given; after a load error its retry button loads it again. */
@RunWith(RobolectricTestRunner::class)
class TermsOfServiceTest {

    @Test
    fun showsGivenUrlAndRetries() {
        val url = "https://example.com/privacy.html"
        val activity = AppTestSupport.start()
        val page = AppTestSupport.open(activity, "TermsOfService", mapOf("url" to url))
        assertTrue(page is TermsOfServiceFragment)
        // The status view swaps the web view out of the page's tree while it shows a state: the page keeps it.
        val web = (page as TermsOfServiceFragment).findCachedView(R.id.dwebview) as WebView
        val shadow = shadowOf(web)
        assertEquals(url, shadow.lastLoadedUrl)

        // The page fails to load: the error footer shows with its retry button.
        shadow.webViewClient.onReceivedError(web, null, null)
        AppTestSupport.idle()
        web.loadUrl("about:blank") // the view moved on, so the retry's load is seen
        val retry = page!!.requireView().findViewById<TextView>(R.id.stl_footer_text_button)
        assertEquals(activity.getString(R.string.retry_click), retry.text.toString())
        retry.performClick()
        AppTestSupport.idle()
        assertEquals(url, shadow.lastLoadedUrl)
    }
}
