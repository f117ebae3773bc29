package cn.dortaza.android

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.RepositoryImpl
import unnamed.TranslateWebFragment

/** The browser page RootWeb, opened by a shared link or a search. */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {

    private fun webView(page: TranslateWebFragment): WebView = page.requireView().findViewById(R.id.web_translate)

    @Test
    fun sharedLinkOpensRootWebAndWritesHistory() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "read this https://example.com/news/1")
        AppTestSupport.start() // the terms accepted on a first start
        val activity = AppTestSupport.start(share)
        val page = AppTestSupport.visiblePage(activity) as TranslateWebFragment
        val web = webView(page)
        assertEquals("https://example.com/news/1", shadowOf(web).lastLoadedUrl)

        // The web view's chrome client hands on the page's title when it arrives.
        page.onReceivedTitle(web, "Example News")
        AppTestSupport.idle()
        val history = { (activity.getRepository().container.userDataDao as RepositoryImpl).searchBrowserHistory("Example") }
        AppTestSupport.waitUntil { history().isNotEmpty() }
        assertEquals("https://example.com/news/1", history().single().url)

        // A second page in the same tab is a history row of its own.
        page.loadContent("https://example.com/news/2")
        page.onReceivedTitle(web, "Example Sports")
        AppTestSupport.waitUntil { history().size == 2 }
        assertEquals(setOf("https://example.com/news/1", "https://example.com/news/2"), history().map { it.url }.toSet())
    }

    @Test
    fun selectedPlainTextBecomesSearchUrl() {
        AppTestSupport.start() // the terms accepted on a first start
        // "Translate" chosen on a text selection in another app (ACTION_PROCESS_TEXT).
        val activity = AppTestSupport.start(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
            .putExtra(Intent.EXTRA_PROCESS_TEXT, "hello world"))
        val page = AppTestSupport.visiblePage(activity) as TranslateWebFragment
        val url = shadowOf(webView(page)).lastLoadedUrl
        assertTrue(url, url.startsWith("http://m.baidu.com/s?word=hello"))
    }
}
