@file:JvmName("WebUtilsKt")

package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import cn.dortaza.android.ui.main.MainActivity
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicLong

// Helpers of the browser pages.

fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** True on a connected Wi-Fi network. */
@Suppress("DEPRECATION")
val Context.isWifi: Boolean
    get() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = cm.activeNetworkInfo ?: return false
        return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

/** The text of an asset, or "" when there is no such asset. */
fun Context.readAssetText(path: String): String =
    try {
        assets.open(path).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        ""
    }

/** Writes the bitmap as PNG to path, making its folder. */
fun Bitmap.save(path: String) {
    try {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Where site icons are cached. */
fun Context.faviconDir(): String {
    val dir = File(cacheDir, "favicon")
    dir.mkdirs()
    return dir.absolutePath
}

/** A file name for any key: its MD5 in hex. */
fun String.toCacheKey(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/** The value at key as text, or null. */
fun Map<String, Any?>.getString(key: String): String? = this[key]?.toString()

/** The value at key as a boolean ("true"/"false" text too), or null. */
fun Map<String, Any?>.getBoolean(key: String): Boolean? = when (val value = this[key]) {
    is Boolean -> value
    is String -> value.toBooleanStrictOrNull()
    else -> null
}

private val webRequestIds = AtomicLong(System.currentTimeMillis())

/** A new id for a request from a page script. */
fun TranslateWebFragment.generateId(): Long = webRequestIds.incrementAndGet()

/** The platform bridge (logging, JSON, threads, counters). */
val TranslateWebFragment.appBridge: OsUtils get() = appComponent.osUtils

fun TranslateWebFragment.postToUi(block: () -> Unit) = runOnMain(block)

fun TranslateWebFragment.showToast(message: String) {
    val context = context ?: return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun TranslateWebFragment.isShowProgress(): Boolean = true

/** A browsing page (with its title bar), rather than a page inside a bottom sheet. */
fun TranslateWebFragment.isSearchMode(): Boolean = !isBottomSheet

/** The page is the first of its tab. */
fun TranslateWebFragment.isWebViewRoot(): Boolean = isRootPage()

/** The url the page was opened with. */
fun TranslateWebFragment.loadUrlSource(): String = getStringParam("url") ?: "about:blank"

/**
 * Shows the page's title as the tab's title. A page that shows is its root's current page: the
 * title goes to its record and the root's (not for one made with recordFragment false, as a word
 * sheet's search page is).
 */
fun TranslateWebFragment.setTabTitle(title: String, url: String?) {
    params?.put("title", title)
    if (url != null) params?.put("currentUrl", url)
    if (isShowing()) activity?.title = title
    if (isShowing() && params?.get("recordFragment") != false) {
        BasePresenter(this, appComponent).logPageView(getRootPageKey(), getCurrentPageKey(), getPageName(), title, url, null)
    }
}

/** Takes the web view out of the layout and frees it. */
fun TranslateWebFragment.releaseWebView() {
    val webView = webView ?: return
    (webView.parent as? ViewGroup)?.removeView(webView)
    webView.stopLoading()
    webView.destroy()
    this.webView = null
}

/** Opens url in the current tab, after the page named tag (MainActivity.openLink). */
fun MainActivity.openLinkInPage(tag: String, url: String, smooth: Boolean, title: String, fromSource: String?) {
    openLink(tag, url, smooth, title, fromSource)
}

/** Opens url in a new tab. */
fun MainActivity.openUrlInNewTab(title: String?, url: String) {
    openRootPage("RootWeb", mutableMapOf<String, Any?>("url" to url, "title" to title))
}

/** The pages that list documents load them again. */
fun MainActivity.refreshDocuments() = refreshChildFragments()

fun MainActivity.refreshTabs() = refreshChildFragments()

/**
 * Looks up a word selected in a page (searchSelectedText of the reader and browser pages), with
 * the sentence around it and the line it is in.
 */
fun searchSelectedText(
    activity: MainActivity,
    selectedText: String,
    sentence: String?,
    url: String?,
    wordId: String?,
    lineId: String?,
    isRef: Boolean,
    docId: String?,
    mask: Int
) {
    activity.openWord(selectedText, wordId, sentence, lineId, docId, isRef, url)
}
