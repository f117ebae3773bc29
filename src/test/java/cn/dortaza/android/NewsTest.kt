package cn.dortaza.android

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.dortaza.android.ui.main.MainActivity
import cn.dortaza.android.ui.widget.videoview.ExoVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DiscoverFragment
import unnamed.LinePlayerFragment
import unnamed.SubjectListFragment
import unnamed.TranslateWebFragment
import java.io.File
import java.time.Duration

/** Discover's news lists: a pull brings newer news to the top; a row opens its document as its type says. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    @get:Rule val stub = SignedInServer()
    private val server get() = stub.server

    @Before fun addNews() {
        server.addNews("en", "World", "Science", "Stars over the sea", "The stars shine. The sea is calm.", 1_700_000_000_000,
            fromUrl = "https://news.example.com/stars")
    }

    /** The news list of the first program, once its rows show. */
    private fun newsList(activity: MainActivity): SubjectListFragment = AppTestSupport.waitFor {
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SubjectListFragment>().firstOrNull()?.takeIf { it.getPresenter().subjects.isNotEmpty() }
    }

    private fun titles(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.subject_title)?.text?.toString() }
    }

    @Test
    fun aPullAddsANewerItemAtTheTop() {
        val page = newsList(AppTestSupport.start())
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Stars over the sea"), titles(list))

        server.addNews("en", "World", "Science", "A comet comes back", "The comet is bright.", 1_700_000_500_000)
        // The user's finger pulls the list down from its top.
        val swipe = page.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val t = SystemClock.uptimeMillis()
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 50f, 0))
        for (y in 100..1300 step 100) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 10, MotionEvent.ACTION_MOVE, 100f, y.toFloat(), 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100f, 1300f, 0))
        // The spinner's animation ends: on a device a drawn frame calls its View.onAnimationEnd, which Robolectric doesn't.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.first { it !is RecyclerView }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)

        AppTestSupport.waitUntil { page.getPresenter().subjects.size == 2 }
        assertEquals(listOf("A comet comes back", "Stars over the sea"), titles(list))
    }

    /** An article row shows its page, recorded in the root, so back (which first closes its find bar) and the bar's back and forward move between it and Discover. */
    @Test
    fun backFromAnArticleShowsDiscoverAndForwardTheArticle() {
        val activity = AppTestSupport.start()
        val list = newsList(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        titles(list)
        list.getChildAt(0).performClick()
        val article = AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? TranslateWebFragment }
        assertEquals("https://news.example.com/stars", shadowOf(article.requireView().findViewById<WebView>(R.id.web_translate)).lastLoadedUrl)
        val root = article.requireParentFragment()
        fun shown() = root.childFragmentManager.fragments.single { it.isVisible }
        fun back() = activity.onBackPressed().also { AppTestSupport.idle() }
        fun tap(bar: Int) = root.requireView().findViewById<View>(bar).performClick().also { AppTestSupport.idle() }

        // With the find bar open (the root's menu, 页内查找), back closes the bar first.
        AppTestSupport.popupRows(root.requireView().findViewById(R.id.top_function_container)).first { it.findViewById<TextView>(R.id.view_title).text == "页内查找" }.performClick()
        val findBar = article.requireView().findViewById<View>(R.id.ll_lookup)
        assertEquals(View.VISIBLE, findBar.visibility)
        back()
        assertEquals(View.GONE, findBar.visibility)
        assertSame(article, shown())

        back()
        assertTrue(shown() is DiscoverFragment)
        tap(R.id.iv_forward)
        assertSame(article, shown())
        tap(R.id.iv_back)
        assertTrue(shown() is DiscoverFragment)
    }

    @Test
    fun aVideoRowPlaysItsDocumentWithTheLinesAsSubtitles() {
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "talk.mp4").apply { writeBytes(ByteArray(16)) }
        server.addNews("en", "World", "Science", "A short talk", "Good morning. How are you today?", 1_700_000_500_000,
            videoUrl = Uri.fromFile(video).toString(), lineTimes = listOf(0 to 2500, 2500 to 6000))
        val activity = AppTestSupport.start()
        val list = newsList(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("A short talk", titles(list).first())
        list.getChildAt(0).performClick()

        videoPageWithSubtitles(activity, Uri.fromFile(video).toString())
    }
}

/**
 * The video page a tap opened, once it has loaded its document: the video at url plays, its lines ("Good morning."
 * 0-2500 ms, "How are you today?" 2500-6000 ms) go to the page below it (web/jvideo.html) and the subtitle follows.
 */
fun videoPageWithSubtitles(activity: MainActivity, url: String): LinePlayerFragment {
    val page = AppTestSupport.waitFor { AppTestSupport.visiblePage(activity)?.let { it as? LinePlayerFragment ?: it.parentFragment as? LinePlayerFragment } }
    AppTestSupport.waitUntil { page.document != null }
    assertEquals(url, page.document.videoUrl)
    assertNotNull((page.videoView as ExoVideoView).mediaSource)
    val web = page.lineWebFragment.getWebView()
    assertEquals("file:///android_asset/web/jvideo.html", shadowOf(web).lastLoadedUrl)
    activity.assets.open("web/jvideo.html").close()
    val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
    val lines = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }.invoke(bridge, "getLines", "{}").toString()
    assertTrue(lines, lines.contains("Good morning.") && lines.contains("How are you today?"))

    // The controller reports the player's position; the subtitle is the line playing there.
    page.getSubtitleView().setProgress(10_000, 3_200)
    assertEquals("How are you today?", page.getSubtitleView().getSubtitle().toString())
    page.getSubtitleView().setProgress(10_000, 1_000)
    assertEquals("Good morning.", page.getSubtitleView().getSubtitle().toString())
    return page
}
