package cn.dortaza.android

import android.webkit.WebView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.WebReaderFragment

/** Job 6: reading mode shows the article of the page the browser sent, without the page's side parts. */
@RunWith(RobolectricTestRunner::class)
class ReadingModeTest {

    @Test
    fun articlePageGivesItsReadingModeText() {
        val activity = AppTestSupport.start()
        val paragraph = "The river rose slowly through the night, and by morning the old bridge was gone. " +
            "Farmers along the valley said they had never seen the water climb so fast, nor stay so high for so long."
        val html = """<html><head><title>Flood</title></head><body>
            <div class="sidebar"><a href="/shop">Buy shoes now</a><a href="/sale">Summer sale</a></div>
            <article><h1>Flood in the valley</h1>
            <p>$paragraph</p><p>$paragraph</p><p>$paragraph</p></article>
            <div class="footer">Copyright footer links</div></body></html>"""
        // As the browser's outHtml hands the page on (BgHtmlTask).
        val page = AppTestSupport.open(activity, "webReader",
            mapOf("url" to "https://news.example.com/flood", "title" to "Flood", "content" to html)) as WebReaderFragment
        val web = page.requireView().findViewById<WebView>(R.id.webview)
        // The web view finishes its first (blank) page, and the reader loads the article.
        shadowOf(web).webViewClient.onPageFinished(web, "about:blank")

        val shown = { shadowOf(web).lastLoadDataWithBaseURL?.data ?: "" }
        AppTestSupport.waitUntil { shown().contains("river rose") }
        assertTrue(shown(), shown().contains("The river rose slowly"))
        assertFalse(shown(), shown().contains("Buy shoes now"))
    }
}
