package cn.dortaza.android

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.WordClick
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PlayerFragment
import unnamed.SearchContainerFragment
import unnamed.TranslateFragment
import unnamed.WordClickFragment

/**
 * My vocabulary (page wordClick) pulls the user's saved words from the server on a refresh and lists
 * them; a word opens its detail, and its line's 原文 link opens the document at that line.
 */
@RunWith(RobolectricTestRunner::class)
class WordClickTest {
    @get:Rule val server = SignedInServer()

    @Test
    fun wordSavedOnTheServerShowsAfterPullToRefreshAndOpensItsDetailAndLine() {
        val activity = AppTestSupport.start()
        server.signIn()
        val dao = server.container.userDataDao
        // A photo document with a line that holds the word, and the word saved from it on another device: on the
        // server only.
        val doc = runBlocking {
            dao.saveDocument(Document().also {
                it.title = "Boats"; it.type = 0
                it.lines = listOf(Line().also { line -> line.words = "Boats rest on the river"; line.sort = 1.0 })
            })
        }
        runBlocking {
            val click = WordClick()
            click.word = "river"
            click.docId = doc.id
            click.lineId = doc.lines.single().id
            click.fromLang = "en"
            click.toLang = "zh"
            val saved = dao.addWordClick(click)
            assertNotNull(saved)
            server.container.localStore().deleteWords(listOf(saved!!.id))
        }

        val page = AppTestSupport.open(activity, "wordClick") as WordClickFragment
        val refresh = page.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()

        val web = shadowOf(page.webView)
        val sent = AppTestSupport.waitFor {
            web.lastEvaluatedJavascript?.takeIf { "pullDownResponse" in it && "river" in it }
        }
        // The list shows, not the empty view.
        assertTrue(AppTestSupport.waitUntil { refresh.isShown })
        // The page gets the words as a JSON text, its first argument.
        val args = Json.parseToJsonElement(sent.substringAfter("f.apply(window,").substringBeforeLast(");})()")).jsonArray
        val word = Json.parseToJsonElement(args[0].jsonPrimitive.content).jsonArray.single().jsonObject
        assertEquals("the row keeps its line", doc.lines.single().id, word.str("line_id"))
        val line = word["lines"]!!.jsonArray.map { it.jsonObject }.single { it.str("doc_id") == doc.id }

        // A tap on the word opens its detail.
        page.navToDetail(word.toString())
        assertTrue(AppTestSupport.waitUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<SearchContainerFragment>().flatMap { it.childFragmentManager.fragments }
                .any { it is TranslateFragment && it.translation?.translation == "河" && it.view?.isShown == true }
        })

        // Its line's 原文 link, as word.html sends it, opens the document at that line.
        page.navToLine(buildJsonObject {
            put("search", "river"); put("docId", line.str("doc_id")); put("lineId", line.str("id"))
            put("docType", line.str("doc_type")?.toInt() ?: 0); put("url", ""); put("sentence", line.str("words"))
        }.toString())
        val viewer = AppTestSupport.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().singleOrNull { it.isVisible }
        }
        assertEquals(doc.id, viewer.params?.get("DOC_ID"))
        assertEquals(doc.lines.single().id, viewer.params?.get("lineID"))
    }

    private fun JsonObject.str(key: String) = get(key)?.jsonPrimitive?.content
}
