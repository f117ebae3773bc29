@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package unnamed

import android.content.Context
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

/** A map from an array of pairs, as Java passes them. */
@JvmName("mapOf")
fun mapOfArray(pairs: Array<out Pair<String, Any?>>): Map<String, Any?> = pairs.toMap()

fun pairsToMap(pairs: Array<out Pair<String, Any?>>): Map<String, Any?> = pairs.toMap()

/** The body of a 200 response; otherwise throws a BadResponse message. */
suspend fun readServerResponse(response: HttpResponse, osUtils: OsUtils): ByteArray = readBodyOrThrow(response, osUtils)

/** sendWithDefaults under the name Java callers use. */
fun sendPostRequest(
    sender: RequestSender, key: String, value: String, extras: Map<*, *>?, content: String, flag: Boolean, mask: Int, marker: Any?
) = sendWithDefaults(sender, key, value, extras, content, flag, mask, marker)

/** The lines of text, in pages that each fit one translation request (see splitTextIntoPages). */
fun splitPages(text: String): List<String> = splitTextIntoPages(text).flatten()
