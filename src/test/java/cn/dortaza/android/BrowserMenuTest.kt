package cn.dortaza.android

import android.content.Intent
import android.net.Uri
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.android.internal.view.menu.MenuBuilder
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import cn.dortaza.android.ui.widget.webview.TranslateActionWebView
import unnamed.TranslateWebFragment
import unnamed.WordClickFragment
import unnamed.WebPlayerFragment
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.net.InetSocketAddress
import java.net.URL

/**
 * Jobs 4, 6 and 7 from a loaded page: the browser's menu finds in the page and opens the reading
 * mode of the article, whose play button reads its paragraphs aloud.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserMenuTest {

    @get:Rule
    val stub = SignedInServer()

    /**
     * The article site, created before each test and stopped after it.
     */
    private lateinit var site: HttpServer

    /**
     * The article's paragraphs: reading mode must show them, the player joins them with blank
     * lines, and the first is the sentence a picked word is saved with.
     */
    private val paragraphs = listOf(
        "The river rose slowly through the night, and by morning the old bridge was gone.",
        "Farmers along the valley said they had never seen the water climb so fast, nor stay so high for so long.",
        "The school by the mill will stay closed until the roads are safe again, the town said on Monday.")

    @Before
    fun start() {
        val article = """<html><head><title>Flood</title></head><body>
            <nav><a href="/">Home</a> <a href="/world">World news</a> <a href="/sport">Sport pages</a></nav>
            <article><h1>Flood in the valley</h1>${paragraphs.joinToString("") { "<p>$it</p>" }}</article>
            <footer>Copyright Valley Times, all rights reserved</footer></body></html>"""
        // Port 0 lets the system pick a free loopback port, read back through site.address.port;
        // backlog 0 takes the default.
        site = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        site.createContext("/flood") { exchange ->
            val body = article.toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            // The length sent is the byte count of the UTF-8 body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        site.start()
    }

    /**
     * stop(0) closes at once without waiting for open exchanges.
     */
    @After
    fun stop() = site.stop(0)

    @Test
    fun menuFindsOpensReadingModeAndReadsAloud() {
        // Each media the player opens reports a 1000 ms duration and no preparation delay, so the
        // shadow player can prepare and play the speech.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val url = "http://127.0.0.1:${site.address.port}/flood"
        // The first start accepts the terms; the second opens the article URL.
        AppTestSupport.start()
        val activity = AppTestSupport.start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        val page = AppTestSupport.visiblePage(activity) as TranslateWebFragment
        val web = page.requireView().findViewById<WebView>(R.id.web_translate)
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // The root page's menu button shows the browser's menu (its rows); an item is picked by its title.
        fun menu() = AppTestSupport.popupRows(page.requireParentFragment().requireView().findViewById(R.id.top_function_container))
        // A row's title is the text of the view with id view_title anywhere in the row's tree.
        fun title(row: View) = AppTestSupport.all(row).first { it.id == R.id.view_title }.let { (it as TextView).text.toString() }
        fun pick(title: String) {
            // Each pick opens the menu again, so the rows clicked belong to the latest dialog.
            menu().first { title(it) == title }.performClick()
            AppTestSupport.idle()
        }
        // Exact titles in exact order: seven rows.
        assertEquals(listOf("翻译网页", "截取网页", "阅读模式", "手机模式", "智能无图", "分享", "页内查找"), menu().map(::title))
        // The dialog is closed before the next pick opens a new one.
        ShadowDialog.getLatestDialog().dismiss()

        pick("页内查找")
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.ll_lookup).visibility)

        // Read mode asks the page for its html; Robolectric's web view runs no script, so the test
        // answers as the page does, with the html the server sent.
        pick("阅读模式")
        // The script is the failure message, so a miss shows what was evaluated.
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.contains("window.checker.outHtml"))
        (shadowOf(web).getJavascriptInterface("checker") as TranslateWebFragment).outHtml(URL(url).readText())
        // The reader is created asynchronously, so waitFor polls until it has a view.
        val reader = AppTestSupport.waitFor { page.webReaderFragment?.view }
        val readerWeb = reader.findViewById<WebView>(R.id.webview)
        // The reader's client is told its blank page finished; after that the reader content
        // arrives through loadDataWithBaseURL, which shown reads.
        shadowOf(readerWeb).webViewClient.onPageFinished(readerWeb, "about:blank")
        val shown = { shadowOf(readerWeb).lastLoadDataWithBaseURL?.data ?: "" }
        // The middle paragraph proves the article body got through.
        assertTrue(shown(), AppTestSupport.waitUntil { shown().contains(paragraphs[1]) })
        assertFalse(shown(), shown().contains("Sport pages") || shown().contains("Copyright"))

        // The reader's script hands its paragraphs over (cut.js), then the play button is pressed.
        val bridge = shadowOf(readerWeb).getJavascriptInterface("_dsbridge")
        // Ids p0 to p2 follow the paragraph order.
        val list = JSONArray(paragraphs.mapIndexed { i, p -> JSONObject(mapOf("id" to "p$i", "text" to p)) })
        // The list goes in as a JSON string under data, the shape the bridge call takes.
        bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(bridge, "getParagraphsFinish", JSONObject(mapOf("data" to list.toString())).toString())
        reader.findViewById<View>(R.id.closeReaderModeBtn).performClick()
        AppTestSupport.idle()

        // After the reader closes, the visible page must be the player.
        val player = AppTestSupport.visiblePage(activity) as WebPlayerFragment
        assertEquals(paragraphs.joinToString("\n\n"), player.requireView().findViewById<TextView>(R.id.tv_player_text).text.toString())
        val play = player.requireView().findViewById<ImageView>(R.id.iv_player_play)
        assertTrue("playing", AppTestSupport.waitUntil { play.isSelected })
        // What plays is the server's speech (a WAV kept in the app's tts cache).
        val app = RuntimeEnvironment.getApplication()
        // Searches under the parent folders of both the internal and the external cache, taking
        // every file whose folder is named tts.
        val speech = listOfNotNull(app.cacheDir.parentFile, app.externalCacheDir?.parentFile)
            .flatMap { it.walk().filter { f -> f.isFile && f.parentFile.name == "tts" }.toList() }
        // single() requires exactly one such file; a WAV starts with the bytes RIFF.
        assertEquals("RIFF", speech.single().readBytes().copyOfRange(0, 4).toString(Charsets.US_ASCII))
    }

    /** The page script's own call of outHtml (script/readHtmlText.js) goes through the DSBridge. */
    @Test
    fun pageScriptOutHtmlOpensReadingMode() {
        val url = "http://127.0.0.1:${site.address.port}/flood"
        AppTestSupport.start()
        val activity = AppTestSupport.start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        val page = AppTestSupport.visiblePage(activity) as TranslateWebFragment
        val bridge = shadowOf(page.requireView().findViewById<WebView>(R.id.web_translate)).getJavascriptInterface("_dsbridge")
        // The html goes in as data; the answer is a JSON string whose code must be 0.
        val answer = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(bridge, "outHtml", JSONObject(mapOf("data" to URL(url).readText())).toString()) as String
        assertEquals(0, JSONObject(answer).getInt("code"))
        // The reader view must appear, as it does in the menu path.
        assertTrue(AppTestSupport.waitUntil { page.webReaderFragment?.view != null })
    }

    /**
     * From the reader: a word picked in a sentence (翻译文字 in the selection menu) is saved with the sentence,
     * its translation and the article's url as a type-4 document; My vocabulary's 原文 link opens the article.
     */
    @Test
    fun wordPickedInTheReaderKeepsItsSentenceAndLinksBackToTheArticle() {
        val url = "http://127.0.0.1:${site.address.port}/flood"
        AppTestSupport.start()
        stub.signIn()
        val activity = AppTestSupport.start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        val page = AppTestSupport.visiblePage(activity) as TranslateWebFragment
        (shadowOf(page.requireView().findViewById<WebView>(R.id.web_translate)).getJavascriptInterface("checker") as TranslateWebFragment)
            .outHtml(URL(url).readText())
        val reader = AppTestSupport.waitFor { page.webReaderFragment?.view }.findViewById<TranslateActionWebView>(R.id.webview)

        // "rose" is selected and 翻译文字 picked; the page script (js/cut.js) answers with the selection and its sentence.
        val mode = reader.startActionMode(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = true
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
            override fun onDestroyActionMode(mode: ActionMode) {}
        }, ActionMode.TYPE_FLOATING)
        val menu = mode!!.menu as MenuBuilder
        // Runs the single item titled 翻译文字, with flags 0.
        menu.performItemAction((0 until menu.size()).map { menu.getItem(it) }.single { it.title == "翻译文字" }, 0)
        val sentence = paragraphs[0]
        // The app's evaluateJavascript callback gets the answer cut.js would give: the selection,
        // its sentence, an empty rect and empty ids.
        shadowOf(reader).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject(mapOf("rect" to JSONObject(), "selection" to "rose",
            "sentence" to sentence, "lineId" to "", "parentLineId" to "", "sameArray" to "")).toString())

        val word = AppTestSupport.waitFor { stub.server.wordsOf("ann@example.com").singleOrNull { it.str("word") == "rose" && it.str("docId") != null } }
        val doc = stub.server.documentsOf("ann@example.com").single { it.str("id") == word.str("docId") }
        // Values are compared as primitive content, so a numeric 4 matches "4".
        assertEquals("4", doc.str("type"))
        assertEquals(url, doc.str("from_url"))
        val lines = doc["lines"]!!.jsonArray.map { it.jsonObject }
        val line = lines.single { it.str("words") == sentence }
        // The translation is a child line: its parent_id is the sentence line's id and its words
        // are not blank.
        assertTrue("$lines", lines.any { it.str("parent_id") == line.str("id") && !it.str("words").isNullOrBlank() })

        // My vocabulary lists the word with its line; the line's 原文 link, as word.html sends it, opens the article.
        val row = AppTestSupport.myWords(activity, "rose").single { it.str("word") == "rose" }
        // The word's line that belongs to the document found above.
        val saved = row["lines"]!!.jsonArray.map { it.jsonObject }.single { it.str("doc_id") == doc.str("id") }
        (AppTestSupport.visiblePage(activity) as WordClickFragment).navToLine(JSONObject(mapOf("search" to "rose",
            "docId" to saved.str("doc_id"), "lineId" to saved.str("id"), "docType" to (saved.str("doc_type")?.toInt() ?: 0),
            "url" to row.str("source").orEmpty(), "sentence" to saved.str("words"))).toString())
        // Passes only for a browser page other than the first whose last loaded URL is the
        // article.
        assertTrue("a new browser page loads the article", AppTestSupport.waitUntil {
            (AppTestSupport.visiblePage(activity) as? TranslateWebFragment)?.takeIf { it !== page }
                ?.let { shadowOf(it.requireView().findViewById<WebView>(R.id.web_translate)).lastLoadedUrl } == url
        })
    }

    /**
     * Content of the primitive under key, or null when the key is missing or holds an object or
     * array.
     */
    private fun JsonObject.str(key: String) = (get(key) as? JsonPrimitive)?.content
}
