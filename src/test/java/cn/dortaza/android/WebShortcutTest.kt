package cn.dortaza.android

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AddWebNavFragment
import unnamed.TranslateWebFragment
import unnamed.WebNavFragment

/** A web shortcut added on page AddWebNav shows in page WebNav and opens its site. */
@RunWith(RobolectricTestRunner::class)
class WebShortcutTest {

    @Test
    fun addedShortcutShowsAndOpensItsUrl() {
        val activity = AppTestSupport.start()
        val nav = AppTestSupport.open(activity, "WebNav") as WebNavFragment
        nav.requireView().findViewById<View>(R.id.btn_add_nav).performClick()
        AppTestSupport.idle()
        val add = AppTestSupport.visiblePage(activity) as AddWebNavFragment
        add.requireView().findViewById<AppCompatEditText>(R.id.tv_title).setText("My Site")
        add.requireView().findViewById<AppCompatEditText>(R.id.tv_url).setText("my.site.example/home")
        add.requireView().findViewById<View>(R.id.btn_save_nav).performClick()
        AppTestSupport.idle()

        val list = AppTestSupport.visiblePage(activity) as WebNavFragment
        val grid = list.requireView().findViewById<RecyclerView>(R.id.rv_web_nav)
        // RecyclerView makes child rows only in a layout pass, so the grid is measured exactly at
        // 1080×1920 and laid out to give it rows to search.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        // Only the rows attached after that layout are searched, so the new shortcut must fit on
        // the first screen.
        val row = (0 until grid.childCount).map { grid.getChildAt(it) }
            .firstOrNull { textsOf(it).contains("My Site") }
        assertNotNull("the new shortcut is listed", row)
        row!!.performClick()
        AppTestSupport.idle()

        val web = AppTestSupport.visiblePage(activity) as TranslateWebFragment
        // ShadowWebView records the URL last passed to loadUrl, so this reads what the tapped row
        // asked the page to open.
        val url = shadowOf(web.requireView().findViewById<WebView>(R.id.web_translate)).lastLoadedUrl
        assertEquals("https://my.site.example/home", url)
    }

    /**
     * Collects texts depth first; an EditText counts too, as it is a TextView. For example, a row
     * holding an ImageView and a TextView "My Site" gives ["My Site"].
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
