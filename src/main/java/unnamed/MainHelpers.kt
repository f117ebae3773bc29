package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import cn.dortaza.android.ui.main.MainActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.io.File

// Helpers of the main activity.

/** Shows popup over activity. */
fun showPopup(activity: Activity, popup: BasePopupView) {
    XPopup.Builder(activity).asCustom(popup).show()
}

/**
 * Copies the content of uri into the app's cache directory and returns the copy's path, or null
 * when the content cannot be read.
 */
fun copyUriToFile(context: Context, uri: Uri): String? {
    return try {
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
            ?: "shared_${System.currentTimeMillis()}"
        val dir = File(context.cacheDir, "shared").apply { mkdirs() }
        val target = File(dir, name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        target.path
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/** The activity the shared code calls back. */
var AppBridgeImpl.mainView: MainActivity?
    get() = activity
    set(value) {
        activity = value
    }

private var lastLogin = 0L

/** When the login page was last asked for (ms), 0 before. */
var AppBridgeImpl.lastLoginTime: Long
    get() = lastLogin
    set(value) {
        lastLogin = value
    }

fun AppBridgeImpl.parseJson(json: String): Map<String, Any?> = parseJsonToMap(json)

/** A new unique page key suffix. */
fun AppBridgeImpl.nextKeyId(): String = nextId()

/** True when versionCode is a number above this build's version code. */
fun AppBridgeImpl.isNewVersion(versionCode: String): Boolean {
    val offered = versionCode.toIntOrNull() ?: return false
    val current = appVersionCode.toIntOrNull() ?: 0
    return offered > current
}

/** dp to whole pixels for this context's display. */
fun Context.dpToPx(dp: Int): Int = (resources.displayMetrics.density * dp + 0.5f).toInt()

/** Runs task on the main thread: through the activity when context is one, else posted. */
fun runOnUiThread2(context: Context, task: Runnable) {
    if (context is Activity) {
        context.runOnUiThread(task)
    } else {
        android.os.Handler(android.os.Looper.getMainLooper()).post(task)
    }
}

/** The value of key as text, or null when it is missing or empty. */
fun Map<String, Any?>.getNonEmptyString(key: String): String? = get(key)?.toString()?.takeIf { it.isNotEmpty() }
