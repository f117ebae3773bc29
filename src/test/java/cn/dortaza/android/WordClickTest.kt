package cn.dortaza.android

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.dortaza.mpp.model.WordClick
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.WordClickFragment

/** Job 9: My vocabulary (page wordClick) pulls the user's saved words from the server on a refresh. */
@RunWith(RobolectricTestRunner::class)
class WordClickTest {
    @get:Rule val temp = TemporaryFolder()
    private lateinit var server: SignedInServer

    @Before fun setUp() { server = SignedInServer(temp.newFolder("server")) }
    @After fun tearDown() = server.stop()

    @Test
    fun wordSavedOnTheServerShowsAfterPullToRefresh() {
        val activity = AppTestSupport.start()
        server.signIn()
        // A word saved on another device: on the server only.
        runBlocking {
            val click = WordClick()
            click.word = "harbour"
            click.docId = "doc-1"
            click.lineId = "line-1"
            click.fromLang = "en"
            click.toLang = "zh"
            val saved = server.container.userDataDao.addWordClick(click)
            assertNotNull(saved)
            server.container.localStore().deleteWords(listOf(saved!!.id))
        }

        val page = AppTestSupport.open(activity, "wordClick") as WordClickFragment
        val refresh = page.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()

        val web = shadowOf(page.webView)
        assertTrue("the pulled word goes to the page: ${web.lastEvaluatedJavascript}", AppTestSupport.waitUntil {
            web.lastEvaluatedJavascript?.let { "pullDownResponse" in it && "harbour" in it } == true
        })
    }
}
