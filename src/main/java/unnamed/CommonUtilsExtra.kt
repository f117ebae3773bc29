@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import java.util.UUID

// Helpers of CommonUtilsKt under the names the rest of the code calls them.

/** inflate with its defaults, as Java calls it: mask bit 2 means attachToRoot was not given. */
fun inflateView(parent: ViewGroup, layout: Int, attachToRoot: Boolean, mask: Int): View =
    parent.inflate(layout, if (mask and 2 != 0) false else attachToRoot)

/** A file name for any key: the key's hash. */
fun toFileName(key: String): String = hashString(key)

/** A file name for s (the callers name the result md5): its MD5 in hex, short for any length of s. */
fun encodeUtf8(s: String): String? = s.toCacheKey()

fun getIconCacheDir(context: Context): String = getIconDirectory(context)

fun getAppDirPath(context: Context): String = getDefaultDirectory(context)

fun readAsset(context: Context, fileAssetPath: String): String = readAssetText(context, fileAssetPath)

fun dpIntToPx(context: Context, dp: Int): Double = dpToPxExact(context, dp)

fun dpFloatToPx(context: Context, dp: Float): Double = dpToPxExact(context, dp)

fun getFloatDistance(x: Float, y: Float, x1: Float, y1: Float): Double = distanceBetween(x, y, x1, y1)

fun getMinLeftEdge(pointsPrev: List<Int>, points: List<Int>): Int = pickStart(pointsPrev, points)

fun getMaxThirdValue(pointsPrev: List<Int>, points: List<Int>): Int = maxRight(pointsPrev, points)

fun getBottomEdge(pointsPrev: List<Int>, points: List<Int>): Int = bottomY(pointsPrev, points)

fun getInnerPoints(points: List<Int>): List<Int> = bottomEdgePoints(points)

fun getBoolean(map: Map<String, Any?>, key: String): Boolean? = getBooleanValue(map, key)

/** A new id for a page request. */
fun newRequestId(): String = UUID.randomUUID().toString()

/** A map from pairs, as Java passes them. */
@JvmName("mapOf")
fun mapOfArray(vararg pairs: Pair<String, Any?>): Map<String, Any?> = pairs.toMap()

fun pairsToMap(pairs: Array<out Pair<String, Any?>>): Map<String, Any?> = pairs.toMap()

/** The body of a 200 response; otherwise throws a BadResponse message. */
suspend fun readServerResponse(response: HttpResponse, osUtils: OsUtils): ByteArray = readBodyOrThrow(response, osUtils)

/** sendWithDefaults under the name Java callers use. */
fun sendPostRequest(
    sender: RequestSender, key: String, value: String, extras: Map<*, *>?, content: String, flag: Boolean, mask: Int, marker: Any?
) = sendWithDefaults(sender, key, value, extras, content, flag, mask, marker)

/** The lines of text, in pages that each fit one translation request (see splitTextIntoPages). */
fun splitPages(text: String): List<String> = splitTextIntoPages(text).flatten()

/**
 * Saves the setting key in the user's key-value store (KeyValue), stamped with time; mask bit 4
 * means time was not given and is now.
 */
fun `updateWithTimestamp$default`(context: Context, key: String, value: String, time: Long, mask: Int, marker: Any?) =
    (context.applicationContext as AppContextProvider).getAppContext().userDataDao
        .saveKeyValue(key, value, if (mask and 4 != 0) getNowEpochMillis() else time)

/** Shares a page (its title and url) as text through the system chooser, titled with the app's name. */
fun share(context: Context, content: ShareContent) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, content.title)
    intent.putExtra(Intent.EXTRA_TEXT, listOfNotNull(content.title, content.url).filter { it.isNotEmpty() }.joinToString("\n"))
    context.startActivity(Intent.createChooser(intent, content.appName))
}
