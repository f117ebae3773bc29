/*
 * Checks that the engine chosen on page SearchEngine decides where a search goes. The page is
 * reached from SearchEngineNav by clicking the first entry of its types list. rowOf looks up the
 * row titled 必应, and the test clicks it and waits for its checkbox. A search for "hello world"
 * must then load a URL with that engine's query prefix. pages walks the whole fragment tree so the
 * TranslateWebFragment is found under the root page's children.
 */
package cn.dortaza.android

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SearchEngineFragment
import unnamed.SearchEngineNavFragment
import unnamed.TranslateWebFragment

/** The web search engine chosen on page SearchEngine is the one a search goes to. */
@RunWith(RobolectricTestRunner::class)
class SearchEngineTest {

    @Test
    fun chosenEngineBuildsTheSearchUrl() {
        val activity = AppTestSupport.start()
        val nav = AppTestSupport.open(activity, "SearchEngineNav") as SearchEngineNavFragment
        // The first child of the types list opens page SearchEngine.
        nav.requireView().findViewById<LinearLayout>(R.id.ll_search_engine_types).getChildAt(0).performClick()
        AppTestSupport.idle()
        val page = AppTestSupport.visiblePage(activity) as SearchEngineFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        rowOf(list, "必应").performClick()
        // The second lookup waits until the row's checkbox shows the click, since the list can
        // update after it.
        val bing = rowOf(list, "必应") { it.findViewById<CheckBox>(R.id.cbox).isChecked }
        assertTrue(bing.findViewById<CheckBox>(R.id.cbox).isChecked)

        activity.searchText("hello world")
        AppTestSupport.idle()
        // The search opens in the root page's own stack, under the chooser.
        val web = pages(activity.supportFragmentManager.fragments).filterIsInstance<TranslateWebFragment>().single()
        // lastLoadedUrl is the last URL the shadowed WebView was asked to load.
        val url = shadowOf(web.requireView().findViewById<WebView>(R.id.web_translate)).lastLoadedUrl
        assertTrue(url, url.startsWith("https://cn.bing.com/search?q=hello"))
    }

    /**
     * Depth-first: each fragment comes before the fragments of its own child manager.
     */
    private fun pages(list: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> =
        list.flatMap { listOf(it) + pages(it.childFragmentManager.fragments) }

    /** The row titled title once it is laid out (and meets until), waiting for the list's differ. */
    private fun rowOf(list: RecyclerView, title: String, until: (View) -> Boolean = { true }): View {
        // Up to 50 tries with a 100 ms sleep each, about five seconds plus idle time, before an
        // AssertionError.
        repeat(50) {
            AppTestSupport.idle()
            // The list is measured and laid out at 1080 by 1920 on every try, so it holds bound
            // rows to search.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.txtTitle).text == title && until(it) }
            if (row != null) return row
            Thread.sleep(100)
        }
        throw AssertionError("no row $title")
    }
}
