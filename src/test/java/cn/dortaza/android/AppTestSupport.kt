package cn.dortaza.android

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.dortaza.android.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import cn.dortaza.mpp.model.DebugConfig
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stubserver.ApiStandInServer
import unnamed.WordClickFragment
import java.io.File

/** The start the job tests share: the app started as a user starts it, the terms accepted on their page. */
object AppTestSupport {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts MainActivity with intent; on a first start the terms page shows and is accepted with its button. */
    fun start(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
        startProviders()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        activity.findViewById<Button>(R.id.btn_term_accept)?.let {
            it.performClick()
            idle()
        }
        return activity
    }

    /** Creates the manifest's content providers, as a device does when the app's process starts (Robolectric waits for a first use). */
    private fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        // FileProvider keeps the folders of the first app it served in a static cache; each test's app has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            app.contentResolver.acquireContentProviderClient(it.authority)?.close()
        }
    }

    /** Shares text to the running app (ACTION_SEND text/plain), as another app's share menu does. */
    fun share(activity: MainActivity, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        idle()
    }

    /** Opens page name (a route of AppBridgeImpl.resolvePage) through the activity's navigator, as the pages do. */
    fun open(activity: MainActivity, name: String, params: Map<String, Any?> = emptyMap()): Fragment? {
        activity.getNavigator().navigate(name, "mainActivity", params)
        idle()
        return visiblePage(activity)
    }

    /** Destroys fragment's view and creates it again, as when its page comes back. */
    fun remakeView(fragment: Fragment) {
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        idle()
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

    /** Presses button, which shows a popup menu, and returns the menu's rows, laid out as a screen 1080 wide shows them. */
    fun popupRows(button: View): List<View> {
        button.performClick()
        idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_popup)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map(list::getChildAt)
    }

    /** view and every view below it. */
    fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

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

    /** Runs the main looper until value gives non-null, at most timeoutMs; fails the test otherwise. */
    fun <T> waitFor(timeoutMs: Long = 10_000, value: () -> T?): T {
        var found: T? = null
        if (!waitUntil(timeoutMs) { value().also { found = it } != null }) throw AssertionError("timed out")
        return found!!
    }

    /** Opens My vocabulary, syncs it and returns the words the page gets once they include word. */
    fun myWords(activity: MainActivity, word: String): List<JsonObject> {
        val page = open(activity, "wordClick") as WordClickFragment
        val refresh = page.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val web = shadowOf(page.webView)
        val sent = waitFor {
            web.lastEvaluatedJavascript?.takeIf { "pullDownResponse" in it && word in it }
        }
        // The page gets the words as a JSON text, its first argument.
        val args = Json.parseToJsonElement(sent.substringAfter("f.apply(window,").substringBeforeLast(");})()")).jsonArray
        return Json.parseToJsonElement(args[0].jsonPrimitive.content).jsonArray.map { it.jsonObject }
    }

    /** Starts the server stand-in with its data in dir and points the app at it (API, image and upload hosts), as the debug page saves them. */
    fun startServer(dir: File): ApiStandInServer {
        val server = ApiStandInServer(dir)
        server.start()
        val config = DebugConfig()
        config.url = server.url
        config.imageUrl = server.url + "/image/"
        config.uploadUrl = server.url
        (RuntimeEnvironment.getApplication() as App).getAppContext().osUtils
            .saveDebugConfig(Json { encodeDefaults = true }.encodeToString(config))
        return server
    }
}
