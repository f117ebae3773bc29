package cn.dortaza.android

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import cn.dortaza.android.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The start the job tests share: the app started as a user starts it, the terms accepted on their page. */
object AppTestSupport {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts MainActivity with intent; on a first start the terms page shows and is accepted with its button. */
    fun start(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        activity.findViewById<Button>(R.id.btn_term_accept)?.let {
            it.performClick()
            idle()
        }
        return activity
    }

    /** Opens page name (a route of AppBridgeImpl.resolvePage) through the activity's navigator, as the pages do. */
    fun open(activity: MainActivity, name: String, params: Map<String, Any?> = emptyMap()): Fragment? {
        activity.getNavigator().navigate(name, "mainActivity", params)
        idle()
        return visiblePage(activity)
    }

    /** The page that shows: the last visible fragment, looking into a root page's own stack. */
    fun visiblePage(activity: MainActivity): Fragment? {
        var page = activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }
        while (page != null) {
            val child = page.childFragmentManager.fragments.lastOrNull { it.isVisible } ?: return page
            page = child
        }
        return page
    }

    /** Runs the main looper until done() holds (the presenters' calls run on other threads), at most timeoutMs. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(20)
        }
        idle()
        return done()
    }
}
