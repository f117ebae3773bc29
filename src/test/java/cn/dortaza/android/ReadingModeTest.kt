package cn.dortaza.android

import android.webkit.WebView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.WebReaderFragment

/** Reading mode shows the article of the page the browser sent, without the page's side parts. */
@RunWith(RobolectricTestRunner::class)
class ReadingModeTest {

    private val paragraph = "The river rose slowly through the night, and by morning the old bridge was gone. " +
        "Farmers along the valley said they had never seen the water climb so fast, nor stay so high for so long."

    /** Hands a page with this article to reading mode, as the browser's outHtml does (BgHtmlTask), and gives what it shows. */
    private fun readingModeOf(article: String): String {
        val activity = AppTestSupport.start()
        val html = """<html><head><title>Flood</title></head><body>
            <div class="sidebar"><a href="/shop">Buy shoes now</a><a href="/sale">Summer sale</a></div>
            <article><h1>Flood in the valley</h1>
            $article</article>
            <div class="footer">Copyright footer links</div></body></html>"""
        val page = AppTestSupport.open(activity, "webReader",
            mapOf("url" to "https://news.example.com/flood", "title" to "Flood", "content" to html)) as WebReaderFragment
        val web = page.requireView().findViewById<WebView>(R.id.webview)
        // The web view finishes its first (blank) page, and the reader loads the article.
        shadowOf(web).webViewClient.onPageFinished(web, "about:blank")

        val shown = { shadowOf(web).lastLoadDataWithBaseURL?.data ?: "" }
        AppTestSupport.waitUntil { shown().contains("river rose") }
        return shown()
    }

    @Test
    fun articlePageGivesItsReadingModeText() {
        val shown = readingModeOf("<p>$paragraph</p><p>$paragraph</p><p>$paragraph</p>")
        assertTrue(shown, shown.contains("The river rose slowly"))
        assertFalse(shown, shown.contains("Buy shoes now"))
    }

    @Test
    fun textInNestedSpansStaysInTheArticle() {
        val shown = readingModeOf("<p><span><span>$paragraph</span></span></p>".repeat(3))
        assertTrue(shown, shown.contains("The river rose slowly"))
    }
}
