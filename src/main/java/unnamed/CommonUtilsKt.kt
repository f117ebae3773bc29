/*
 * Gathers app-wide helpers for several jobs. It resolves content and document URIs to file paths,
 * sizes and prefixes document images, guesses the language of recognised text and picks
 * translation pairs, matches cookies to request URLs, builds SQL text, shares and copies content,
 * blends colors and measures boxes stored as flat coordinate lists. Almost every function works
 * only on its parameters; the shared mutable state is the three top-level vars, which any caller
 * may read or replace. getFilePathFromUri leans on getDataColumn for column lookups and on
 * getCacheDirectory when it has to copy content into a file, applyDocumentScales finishes each
 * document with normalizeImageUrl, and detectDominantLanguage takes a vote over detectCharLanguage
 * for each character. The functions named ...WithDefaults take a bit mask whose set bits swap
 * chosen arguments for fixed defaults before delegating.
 */
@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package unnamed

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import cn.dortaza.mpp.model.BadResponse
import cn.dortaza.mpp.model.DebugConfig
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.UserSetting
import cn.dortaza.mpp.model.WordClick
import cn.dortaza.mpp.model.XYPoint
import unnamed.HttpResponse
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import io.ktor.http.hostIsIp
import io.ktor.util.date.GMTDate
import io.ktor.util.date.Month
import io.ktor.http.isSecure
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.net.URLEncoder
import java.time.Clock
import java.time.Instant
import java.util.Locale
import java.util.UUID

var cachedState: CachedState? = null

/**
 * Holds a list of reflection Field objects across calls; null means nothing has been stored yet.
 */
var cachedFields: List<Field>? = null

/**
 * Picks a path by the URI's kind. Document URIs are handled by authority, other content URIs
 * through the _data column or a copy into the cache directory, and file URIs by their path.
 * Anything unmatched, such as a non-primary external volume, falls through to imageUri.path, which
 * may itself be null.
 */
internal fun getFilePathFromUri(context: Context, imageUri: Uri): String? {

    // DocumentProvider
    if (DocumentsContract.isDocumentUri(context, imageUri)) {
        // ExternalStorageProvider
        if ("com.android.externalstorage.documents" == imageUri.authority) {
            val docId: String = DocumentsContract.getDocumentId(imageUri)
            // Document ids take the form "volume:relative/path". For example "primary:DCIM/a.jpg"
            // splits into "primary" and "DCIM/a.jpg", and the second part is appended to the
            // external storage root.
            val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
            val type = split[0]
            if (type.equals("primary", ignoreCase = true)) {
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            }
        } else if ("com.android.providers.downloads.documents" == imageUri.authority) {
            val id: String = DocumentsContract.getDocumentId(imageUri)
            // A non-numeric document id falls back to the raw URI path.
            val numericId = id.toLongOrNull() ?: return imageUri.path
            val contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"),
                numericId
            )
            return getDataColumn(context, contentUri, null, null)
        } else if ("com.android.providers.media.documents" == imageUri.authority) {
            val docId: String = DocumentsContract.getDocumentId(imageUri)
            val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
            val type = split[0]
            // The prefix before the colon chooses the MediaStore table. An id such as "image:17"
            // queries the images table with _id = 17, and any prefix other than image, video or
            // audio returns null.
            val contentUri: Uri = when (type) {
                "image" -> {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                "video" -> {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

                "audio" -> {
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                else -> return null
            }
            val selection = "_id=?"
            val selectionArgs = arrayOf(split[1])
            return getDataColumn(context, contentUri, selection, selectionArgs)
        }
    } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
        // For this single authority the last path segment is returned as the result, without any
        // query.
        return if ("com.google.android.apps.photos.content" == imageUri.authority) {
            imageUri.lastPathSegment

        } else {
            // The _data column is tried first, and the stream is opened only when that column
            // yields nothing.
            var pathPhoto = getDataColumn(context, imageUri, null, null)
            if (pathPhoto == null) {
                var input: InputStream? = null
                try {
                    // Any failure to open the stream is swallowed, which leaves input null and the
                    // result null.
                    input = context.contentResolver.openInputStream(imageUri)
                } catch (e: java.lang.Exception) {
                }
                if (input != null) {
                    // no file path is available, so the content is copied into the cache directory
                    val cacheDir = File(getCacheDirectory(context))
                    // The file is named after the URI's last segment. A null segment turns into
                    // the literal name "null" through toString.
                    val file = File(cacheDir, imageUri.lastPathSegment.toString())
                    // Canonical paths are compared, so the copy happens only when the resolved
                    // target lies inside the cache directory. A segment that resolves elsewhere
                    // closes the stream and leaves the result null.
                    if (file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                        // use closes both streams, even when the copy throws.
                        input.use { inp -> FileOutputStream(file).use { out -> inp.copyTo(out) } }
                        pathPhoto = file.toString()
                    } else {
                        input.close()
                    }
                }
            }
            pathPhoto
        }
    } else if ("file".equals(imageUri.scheme, ignoreCase = true)) {
        return imageUri.path
    }
    return imageUri.path
}


/**
 * Mutates the given Document and returns the same instance. The "http" prefix also matches https,
 * names that are not blank get the image host (the app's DebugConfig.imageUrl) prepended, and blank
 * names become "".
 */
internal fun normalizeImageUrl(it: Document): Document {
    val url: String = when {
        it.image.startsWith("http") -> {
            it.image
        }

        it.image.trim().isNotEmpty() -> {
            // A fresh DebugConfig supplies the host when the registered application is not an
            // AppContextProvider or when any link in the chain is null.
            val app = ImageLoaderRegistry.application as? AppContextProvider
            (app?.getAppContext()?.osUtils?.debugConfig() ?: DebugConfig()).imageUrl + it.image
        }

        else -> {
            ""
        }
    }
    it.image = url
    return it
}


/**
 * Returns the same Document instances after changing them. Every document gets its URL normalised,
 * and only those whose image name yields exactly two size parts also get displayWidth and scale.
 */
internal fun applyDocumentScales(
    documentList: List<Document>,
    osUtils: OsUtils
): List<Document> {
    return documentList.map {
        // the image name carries its size as "<prefix>_<width>x<height>.<ext>"
        val tmpLang = it.image.substringAfter("_")
            .substringBefore(".")
            .split("x")
            .dropLastWhile { s -> s.isBlank() }

        if (tmpLang.size == 2) {
            // A size part that osUtils.isInt rejects falls back to 300.
            val hideWidth =
                tmpLang[0].takeIf { s -> osUtils.isInt(s) }?.toInt() ?: 300
            val hideHeight =
                tmpLang[1].takeIf { s -> osUtils.isInt(s) }?.toInt() ?: 300
            val maxLimit = 1200

            it.displayWidth = (ScreenConfig.screenWidth - ScreenConfig.sideMargin).toFloat()
            // scale is the height on screen: the width ratio times the source height, with the
            // height capped at 1200. If the screen is 1080 wide with a 40 margin, displayWidth is
            // 1040. A 400x800 image then gets 1040/400*800 = 2080, and a 400x2000 image is capped
            // to 2.6*1200 = 3120.
            it.scale = it.displayWidth / hideWidth * Math.min(hideHeight, maxLimit)
        }
        normalizeImageUrl(it)
    }
}


/**
 * Produces "Android#<release>#<brand>|<model>|<board>#<uuid>". '#' separates the groups and '|'
 * separates the hardware fields. The uuid stays the same across calls because it is stored in
 * preferences.
 */
internal fun getDeviceInfo(context: Context): String {
    val builder = StringBuilder()
    builder.append("Android")
        .append("#")
        .append(Build.VERSION.RELEASE)
        .append("#")
        .append(Build.BRAND)
        .append("|")
        .append(Build.MODEL)
        .append("|")
        .append(Build.BOARD)
        .append("#")
        .append(getOrCreateUuid(context))
    return builder.toString()
}

/**
 * Reads the uuid from the "ocr_sdk_uuid" preferences and creates and stores a random one when it
 * is missing or empty. commit writes synchronously, so later calls in the same process read the
 * stored value.
 */
internal fun getOrCreateUuid(context: Context): String {
    val prefs: SharedPreferences =
        context.getSharedPreferences("ocr_sdk_uuid", Context.MODE_PRIVATE)
    var uuid = prefs.getString("uuid", "")
    if (TextUtils.isEmpty(uuid)) {
        uuid = UUID.randomUUID().toString()
        val edit = prefs.edit()
        edit.putString("uuid", uuid)
        edit.commit()
    }
    return uuid ?: ""
}

internal fun getLanguagePairForLine(
    lineLang: Language,
    usr: UserSetting
): Pair<Language, Language> {
    // 原文与译文的语言对（支持反向）
    return when {
        // Given user languages A→B, a line in A gives (A, B) and a line in B flips to (B, A). A
        // line in any third language C gives (C, A).
        lineLang == Language.fromCode(usr.from) -> Pair(
            Language.fromCode(usr.from),
            Language.fromCode(usr.to)
        )

        lineLang == Language.fromCode(usr.to) -> Pair(
            Language.fromCode(usr.to),
            Language.fromCode(usr.from)
        )

        else -> Pair(lineLang, Language.fromCode(usr.from))
    }
}

/**
 * Groups the per-line language codes. One side is the userSetting.from group. The other side is
 * the userSetting.to group if it exists, otherwise the best remaining group. The larger side comes
 * first, and ties keep the from group first.
 */
internal fun partitionByLanguage(
    langList: List<String>,
    userSetting: UserSetting
): Pair<List<String>, List<String>> {
    // 上面原文 下面译
    val langCounter = langList.groupBy { it }

    val usrLang = userSetting.from
    val firstLangList = langCounter[usrLang]
    var maxCount = 0
    var lastLangList: List<String>? = null


    // Groups are visited in order of first appearance, and reaching the to group ends the search.
    // An "en" group takes the pick even when it is smaller and lowers maxCount to its own size.
    // For example, with ja×3, en×1, ko×2 and neither code being from or to, ja is picked, then en,
    // then ko.
    for (entry in langCounter.entries) {
        if (entry.key != usrLang) {
            val currentCount = entry.value.size
            if (entry.key == userSetting.to) {
                lastLangList = entry.value
                break
            } else if (currentCount > maxCount || entry.key == "en") {
                maxCount = currentCount
                lastLangList = entry.value
            }
        }
    }


    // If the from group has 2 lines and the other group has 3, the other group comes first in the
    // pair.
    return if ((firstLangList?.size ?: 0) >= (lastLangList?.size ?: 0)) {
        Pair(firstLangList ?: emptyList(), lastLangList ?: emptyList())
    } else {
        Pair(lastLangList ?: emptyList(), firstLangList ?: emptyList())
    }
}

internal fun pickLanguagePair(
    us: UserSetting,
    sourceTextLanguages: List<String>,
    targetTextLanguages: List<String>
): Pair<Language, Language> {
    // Requires a non-empty sourceTextLanguages, because first() throws on an empty list.
    val sourceLanguage = Language.fromCode(sourceTextLanguages.first())
    val lang = sourceLanguage.code

    // the source language is not one of the user's languages
    if (!(us.from == lang || us.to == lang)) {
        // The target is the first target language, or the user's from language when the list is
        // empty.
        return Pair(sourceLanguage, Language.fromCode(targetTextLanguages.firstOrNull() ?: us.from))
    }

    // With no target languages, the target is whichever of the user's two languages the source is
    // not.
    if (targetTextLanguages.isEmpty()) {
        return if (sourceLanguage == Language.fromCode(us.from)) {
            Pair(sourceLanguage, Language.fromCode(us.to))
        } else {
            Pair(sourceLanguage, Language.fromCode(us.from))
        }
    }

    if (sourceTextLanguages.firstOrNull() == us.to) {
        return Pair(sourceLanguage, Language.fromCode(targetTextLanguages.first()))
    }
    return Pair(sourceLanguage, Language.fromCode(targetTextLanguages.first()))
}

/**
 * Euclidean distance; (0,0) to (3,4) gives 5.0.
 */
fun distanceBetween(point: Point, point1: Point): Double {
    val pow = Math.pow((point.x - point1.x).toDouble(), 2.0)
    return Math.sqrt(Math.pow((point.y - point1.y).toDouble(), 2.0) + pow)
}

fun distanceBetween(x: Float, y: Float, x1: Float, y1: Float): Double {
    val pow = Math.pow((x - x1).toDouble(), 2.0)
    return Math.sqrt(Math.pow((y - y1).toDouble(), 2.0) + pow)
}

/**
 * Inflates with this group as the parent for layout params. attachToRoot defaults to false, so the
 * caller adds the view itself.
 */
fun ViewGroup.inflate(layout: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layout, this, attachToRoot)
}

/**
 * Classifies each character, groups the results by language code and returns the largest group.
 * Ties go to the group seen first, and empty text yields AUTO_LANG. Spaces, digits and most
 * punctuation vote for the fallback language. For example, "ab中" with userLang "zh-CN" and no
 * request language gives two ENGLISH votes and one CHINESE vote, so the result is ENGLISH.
 */
internal fun detectDominantLanguage(
    s: String,
    requestLang: String?,
    userLang: String
): Language {
    val chars = s.toCharArray().map {
        detectCharLanguage(it.toString(), requestLang, userLang)
    }.groupBy { it.code }.maxByOrNull { it.value.size }
        ?.let {
            it.value.first()
        }

    return chars ?: Language.AUTO_LANG
}


/**
 * Only the first character of s is examined. The range 'A'..'z' also includes the six symbols that
 * sit between 'Z' and 'a'.
 */
fun detectCharLanguage(s: String, requestLang: String?, userLang: String): Language {
    if (s.isNotEmpty()) {
        val c = s[0]
        if (c in 'A'..'z') {
            return if (requestLang != null) Language.fromCode(requestLang) else Language.ENGLISH
        }
        // Han ideographs count as Chinese only when the user's or the requested language starts
        // with "zh-" and the request is not "ja". Otherwise the next check labels them Japanese,
        // along with hiragana and katakana.
        if (c in '\u4e00'..'\u9fbb' &&
            (userLang.startsWith("zh-") || requestLang?.startsWith("zh-") == true) &&
            requestLang != "ja"
        ) {
            return Language.CHINESE
        }
        if (c in '\u4e00'..'\u9fbf' ||
            c in '\u3040'..'\u309f' ||
            c in '\u30a0'..'\u30ff'
        ) {
            return Language.JAPANESE
        }
        // Characters in the Hangul syllables block map to Korean.
        if (c.code >= "AC00".toInt(16) && c.code <= "D7A3".toInt(16)) {
            return Language.KOREAN
        }
    }
    return if (requestLang != null) {
        Language.fromCode(requestLang)
    } else {
        Language.AUTO_LANG
    }
}

/**
 * Domain and path must already be filled in, because a null in either throws. The host must equal
 * the domain or be a subdomain of it, and an IP host never matches as a subdomain. Paths are
 * compared with trailing slashes: cookie path "/docs" matches "/docs/a" but not "/docsx". A secure
 * cookie also needs a secure protocol.
 */
fun cookieMatchesUrl(cookie: CookieEntry, requestUrl: Url): Boolean {
    val domain = cookie.domain?.lowercase(Locale.getDefault())?.trimStart('.')
        ?: throw IllegalStateException("Domain field should have the default value")

    var path = cookie.path ?: throw IllegalStateException("Path field should have the default value")
    if (!path.endsWith('/')) {
        path = "${cookie.path}/"
    }

    val host = requestUrl.host.lowercase(Locale.getDefault())
    var requestPath = requestUrl.encodedPath
    if (!requestPath.endsWith('/')) {
        requestPath = "$requestPath/"
    }

    if (host != domain && (hostIsIp(host) || !host.endsWith(".$domain"))) {
        return false
    }
    if (path != "/" && requestPath != path && !requestPath.startsWith(path)) {
        return false
    }
    return !cookie.secure || requestUrl.protocol.isSecure()
}

fun GMTDate.plusMonths(months: Int): GMTDate {
    var year = this.year
    val monthIndex: Int
    // Month ordinals roll over into the next year. NOVEMBER (ordinal 10) plus 3 gives ordinal 1,
    // which is FEBRUARY of the following year. Seconds, minutes, hours and the day value are all
    // passed as 0.
    if (month.ordinal + months >= 12) {
        year++
        monthIndex = month.ordinal + months - 12
    } else {
        monthIndex = month.ordinal + months
    }
    return GMTDate(0, 0, 0, 0, Month.values()[monthIndex], year)
}

fun GMTDate.startOfDay(): GMTDate {
    // Keeps the day, month and year and sets seconds, minutes and hours to zero.
    return GMTDate(0, 0, 0, dayOfMonth, month, year)
}

fun getNowEpochMillis(): Long {
    val instant = Clock.systemUTC().instant()
    return try {
        instant.toEpochMilli()
    } catch (e: ArithmeticException) {
        // saturate when the instant does not fit into a Long
        if (instant.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
    }
}

fun joinToSqlList(list: List<*>): String {
    // Renders [1, 2, 3] as "(1,2,3)" for an IN clause, using each element's toString without
    // quotes.
    return "(" + list.map { it }.joinToString(",") { it.toString() } + ")"
}

fun joinToQuotedSqlList(list: List<*>): String {
    // Wraps every element in single quotes, so ["a", "b"] becomes "('a','b')"; the element text is
    // inserted as it is.
    return "(" + list.joinToString(",") { "'$it'" } + ")"
}

/**
 * Only status 200 counts as success. Any other status throws an Exception whose message is a
 * JSON-encoded BadResponse with code 400. When osUtils.isDebug() is false the body is never read
 * and a fixed message is used; otherwise the body text becomes the message.
 */
suspend fun readBodyOrThrow(response: HttpResponse, osUtils: OsUtils): ByteArray {
    if (response.status == HttpStatusCode.OK) {
        return response.readBytes()
    }
    val json = createJson()
    val message = if (!osUtils.isDebug()) {
        "read server error"
    } else {
        String(response.readBytes(), Charsets.UTF_8)
    }
    val badResponse = BadResponse(400, message)
    throw Exception(json.encodeToString(badResponse))
}

/**
 * Every call builds a new Json instance. ignoreUnknownKeys lets decoding skip fields that the
 * target class does not declare.
 */
fun createJson(): Json = Json { ignoreUnknownKeys = true }

fun readAssetText(context: Context, fileAssetPath: String): String {
    val stream = context.assets.open(fileAssetPath)
    val out = ByteArrayOutputStream()
    // The whole asset is buffered in memory and decoded as UTF-8, and use closes the asset stream.
    stream.use { it.copyTo(out) }
    val bytes = out.toByteArray()
    return String(bytes, 0, bytes.size, Charsets.UTF_8)
}

/**
 * Returns the step of the last decimal place of [value], multiplied by [digit].
 */
fun decimalStep(value: Double, digit: Int = 1): Double {
    // For 1.25 the text after "." is "25", so length is 3. "0." padded to 3 characters is "0.0",
    // and appending digit 1 gives 0.01 (digit 5 would give 0.05). For 3.0 the result is 0.1.
    val length = value.toString().substringAfter(".").length + 1
    return StringBuilder().append("0.".padEnd(length, '0')).append(digit).toString().toDouble()
}

fun escapeSqlQuotes(s: String): String {
    // Doubles single quotes, the SQL string-literal escape, so it's becomes it''s.
    return s.replace("'", "''")
}

/**
 * Builds one INSERT statement by concatenation. title, firstParma and params have their quotes
 * doubled, and a null one shows up as the text null inside quotes. The key and type fields are
 * quoted without escaping, while state and the two times are written as bare numbers.
 */
fun RootCountItem.toInsertSql(): String {
    return StringBuilder()
        .append("insert into RootCountItem (`title`,`firstParma`,`state`,`currentPageKey`,`rootPageKey`,`pageType`,`params`,`createTime`,`updateTime`) values('")
        .append(title?.let { escapeSqlQuotes(it) })
        .append("','")
        .append(firstParma?.let { escapeSqlQuotes(it) })
        .append("',")
        .append(state)
        .append(",'")
        .append(currentPageKey)
        .append("','")
        .append(rootPageKey)
        .append("','")
        .append(pageType)
        .append("','")
        .append(params?.let { escapeSqlQuotes(it) })
        .append("',")
        .append(createTime)
        .append(',')
        .append(updateTime)
        .append(')')
        .toString()
}

/**
 * Chooses one of three share forms. A text share is used when there is no image path but there is
 * content. A zip file attachment is used when there is neither image nor content. An image stream
 * with title and content as text is used in every other case.
 */
fun shareMessage(context: Context, shareMsg: ShareMessage) {
    val imagePath = shareMsg.imagePath
    val title = shareMsg.title
    val content = shareMsg.content
    val chooserTitle = shareMsg.chooserTitle
    val intent = Intent("android.intent.action.SEND")
    if (imagePath.isNullOrBlank() && !content.isBlank()) {
        intent.type = "text/plain"
    } else if (imagePath.isNullOrBlank()) {
        // nothing to show inline, so the file is shared as an archive
        val file = File(shareMsg.filePath)
        val fileIntent = Intent("android.intent.action.SEND")
        fileIntent.putExtra("android.intent.extra.SUBJECT", shareMsg.fileSubject)
        fileIntent.putExtra("body", "  ")
        val uri = FileProvider.getUriForFile(context, "cn.dortaza.android.fileProvider", file)
        fileIntent.flags = 1
        fileIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        fileIntent.putExtra("android.intent.extra.STREAM", uri)
        fileIntent.type = "application/zip"
        // This branch starts the send intent directly, with no chooser, and returns before the
        // shared subject and text extras are set.
        ContextCompat.startActivity(context, fileIntent, Bundle())
        return
    } else {
        val uri = FileUriProvider.getUri(context, File(imagePath))
        intent.type = "image/*"
        intent.putExtra("android.intent.extra.STREAM", uri)
    }
    intent.putExtra("android.intent.extra.SUBJECT", title)
    // The text extra puts the title and content on separate lines, for example "Title\nBody".
    intent.putExtra("android.intent.extra.TEXT", title + "\n" + content)
    context.startActivity(Intent.createChooser(intent, chooserTitle))
}

/**
 * Fills pages line by line, measuring each line in UTF-8 bytes against pageTextLimit, and returns
 * as soon as `level` pages are complete. With limit 10, four 4-byte lines and level 1: the first
 * two lines fit (running total 8), the third would reach 12, so the page [l1, l2] is closed and
 * returned alone.
 */
fun splitTextIntoPages(
    text: String,
    pageTextLimit: Int = 6000,
    level: Int = 1
): List<List<String>> {
    val lines = text.split("\n").map { pair ->
        Pair(
            pair,
            pair.encodeToByteArray().size
        )
    }

    var textCount = 0
    var pages = mutableListOf<MutableList<String>>()
    var tmpList = mutableListOf<String>()

    lines.forEachIndexed { index, pair ->
        val startTextIndex = if (index < lines.size - 1)
            // The last line is checked as if its size were 0, so it always joins the current page;
            // every other line is checked with its own size.
            lines[index].second else 0
        if (textCount + startTextIndex < pageTextLimit) {
            tmpList.add(pair.first)
            textCount += pair.second
        } else {
            pages.add(tmpList)

            tmpList = mutableListOf()
            tmpList.add(pair.first)

            // The running count restarts with the size of the line that opens the new page.
            textCount = 0
            textCount += pair.second

            // Returning here drops the page that was just started, along with all remaining lines.
            if (pages.size > level - 1) {
                return pages
            }
        }
    }
    pages.add(tmpList)
    return pages
}

/**
 * Pairs consecutive values as x and y, so [1, 2, 3, 4] gives (1,2) and (3,4). The list size must
 * be even.
 */
fun List<Float>.toXYPoints(): Array<XYPoint> {
    var points = arrayOf<XYPoint>()
    for (i in 0 until size step 2) {
        points += XYPoint(this[i], this[i + 1])
    }
    return points
}

/**
 * Boxes are flat x,y lists. With 8 values, for example [0,0, 100,0, 100,40, 0,40], the width is
 * index 2 minus index 0, which is 100. Other sizes take the right-most of indices 2 and 6 and the
 * left-most of indices 0 and 8.
 */
fun boxWidth(list: List<Float>): Float {
    val right: Float
    val left: Float
    if (list.size == 8) {
        right = list[2]
        left = list[0]
    } else {
        right = maxOf(list[6], list[2])
        left = minOf(list[8], list[0])
    }
    return right - left
}

fun boxHeight(list: List<Float>): Float {
    // For the 8-value box above, the height is index 5 minus index 1, which is 40.
    return list[if (list.size == 8) 5 else 9] - list[1]
}

fun centerY(list: List<Float>): Float {
    // For the same box, centerY is (40 + 0) / 2 = 20.
    val bottomIndex = if (list.size == 8) 7 else 9
    return (list[bottomIndex] + list[1]) * 0.5f
}

/**
 * The bounds are strict, so points on an edge are outside. A 12-value box accepts x inside either
 * of its two horizontal spans, with y between index 1 and index 9. Any other size returns false.
 */
fun containsPoint(array: List<Float>, x: Float, y: Float): Boolean {
    if (array.size == 8) {
        return x > array[0] && x < array[2] && y > array[1] && y < array[5]
    }
    if (array.size == 12) {
        return ((x > array[0] && x < array[2]) || (x > array[10] && x < array[6])) &&
                y > array[1] && y < array[9]
    }
    return false
}

fun languageForLocale(defaultLanguage: String, country: String): Language {
    // "zh" is resolved by country: CN gives simplified and HK or TW give traditional. Every other
    // case looks for an entry whose code equals the language ignoring case, and falls back to
    // ENGLISH.
    if (defaultLanguage == "zh") {
        when (country) {
            "CN" -> return Language.CHINESE
            "HK", "TW" -> return Language.CHINESE_TRADITIONAL
        }
    }
    return Language.values().firstOrNull { it.code.equals(defaultLanguage, ignoreCase = true) }
        ?: Language.ENGLISH
}

fun querySingleWithDefaults(dao: LocalDao, sql: String, args: Array<Any?>?, mask: Int, marker: Any?): RootCountItem? {
    // Bit 2 of mask passes null instead of args. marker is never read.
    return dao.querySingle(sql, if ((mask and 2) != 0) null else args)
}

fun queryListWithDefaults(dao: LocalDao, sql: String?, mask: Int, marker: Any?): List<*> {
    // Bit 1 of mask replaces sql with a query over the whole cookie table.
    return dao.queryList(if ((mask and 1) != 0) "select * from cookie" else sql)
}

fun updateWithDefaults(updater: StateUpdater, firstFlag: Boolean, secondFlag: Boolean, mask: Int, marker: Any?) {
    // Bits 1 and 2 of mask reset the first and second flag to false.
    updater.update(
        if ((mask and 1) != 0) false else firstFlag,
        if ((mask and 2) != 0) false else secondFlag
    )
}

fun sendWithDefaults(
    sender: RequestSender,
    key: String,
    value: String,
    extras: Map<*, *>?,
    content: String,
    flag: Boolean,
    mask: Int,
    marker: Any?
) {
    // Bit 4 nulls extras and bit 0x10 clears flag, while key, value and content always pass
    // through. The cast throws if sender is not a RequestSenderImpl.
    val extrasOrDefault = if ((mask and 4) != 0) null else extras
    val flagOrDefault = if ((mask and 0x10) != 0) false else flag
    (sender as RequestSenderImpl).sendWithBody(key, value, extrasOrDefault, content, flagOrDefault)
}

fun sendWithoutBodyWithDefaults(
    sender: RequestSender,
    key: String,
    value: String,
    extras: Map<*, *>?,
    flag: Boolean,
    mask: Int,
    marker: Any?
) {
    // Same pattern without a body: bit 4 nulls extras and bit 8 clears flag.
    val extrasOrDefault = if ((mask and 4) != 0) null else extras
    val flagOrDefault = if ((mask and 8) != 0) false else flag
    (sender as RequestSenderImpl).send(key, value, extrasOrDefault, flagOrDefault)
}

fun saveAccountWithDefaults(dao: UserDataDao, email: String, passwd: String, nowtime: Long, mask: Int, marker: Any?) {
    // Bit 4 of mask stores 0 instead of nowtime.
    dao.saveAccount(email, passwd, if ((mask and 4) != 0) 0L else nowtime)
}

suspend fun saveWordClicksWithDefaults(
    dao: UserDataDao,
    clicks: List<WordClick>,
    replace: Boolean,
    mask: Int,
    marker: Any?
) {
    // Bit 2 of mask forces replace to true.
    val replaceOrDefault = if ((mask and 2) != 0) true else replace
    dao.uploadWordClicks(clicks, replaceOrDefault)
}

fun getNonEmptyString(map: Map<String, Any?>, key: String): String? {
    // Returns null for a missing key, a null value, blank text or the text "null"; anything else
    // is returned as its toString.
    val value = map[key] ?: return null
    val stringValue = value.toString()
    return if (stringValue.isBlank() || stringValue == "null") null else stringValue
}

fun getBooleanValue(map: Map<String, Any?>, key: String): Boolean? {
    val value = map[key] ?: return null
    // A present value gives true only when its text is "true", ignoring case. Only a missing or
    // null entry gives null.
    return value.toString().toBoolean()
}

fun isWifiConnected(context: Context): Boolean {
    val activeNetworkInfo: NetworkInfo? =
        (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
    // With no active network the result is false.
    return activeNetworkInfo != null && activeNetworkInfo.type == 1
}

/** A value computed on first use (thread-safe), for the Java pages' lazy fields. */
fun <T> lazyOf(initializer: () -> T): Lazy<T> = lazy(initializer)

fun <T> lazyUnsafe(operation: () -> T): Lazy<T> {
    // There is no locking, so the initializer may run more than once if several threads touch the
    // value first; keep access on one thread.
    return lazy(LazyThreadSafetyMode.NONE) { operation() }
}

fun hashString(s: String): String {
    // The UTF-8 bytes go through Digests.digest, and ByteEncoding.encode then turns the digest
    // into text.
    return ByteEncoding.encode(Digests.digest(s.toByteArray(Charsets.UTF_8)))
}

/** Converts an sRGB channel value to linear space. */
fun srgbToLinear(f: Float): Float {
    // Below 0.04045 the curve is linear, so 0.04 becomes about 0.0031. Above it the 2.4 power
    // applies, so 0.5 becomes about 0.214.
    return if (f <= 0.04045f) f / 12.92f else Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
}

/** Converts a linear channel value back to sRGB. */
fun linearToSrgb(f: Float): Float {
    // Inverts srgbToLinear, so 0.214 comes back to about 0.5.
    return if (f <= 0.0031308f) f * 12.92f
    else (Math.pow(f.toDouble(), (1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
}

/** Interpolates two ARGB colors in linear color space. */
fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
    // Each channel is unpacked by shifting, so 0x80FF0000 gives alpha 128/255 and red 1.0.
    val startA = (startColor shr 24 and 0xff) / 255.0f
    val startR = srgbToLinear((startColor shr 16 and 0xff) / 255.0f)
    val startG = srgbToLinear((startColor shr 8 and 0xff) / 255.0f)
    val startB = srgbToLinear((startColor and 0xff) / 255.0f)
    val endR = srgbToLinear((endColor shr 16 and 0xff) / 255.0f)
    val endG = srgbToLinear((endColor shr 8 and 0xff) / 255.0f)
    val endB = srgbToLinear((endColor and 0xff) / 255.0f)
    // Alpha is interpolated directly; only red, green and blue go through the linear conversion.
    val alpha = ((endColor shr 24 and 0xff) / 255.0f - startA) * fraction + startA
    // Halfway between black and white, linear 0 and 1 average to 0.5. That converts back to about
    // 0.735, so the channel comes out as 188 rather than 128.
    val red = (endR - startR) * fraction + startR
    val green = (endG - startG) * fraction + startG
    val blue = (endB - startB) * fraction + startB
    val redOut = linearToSrgb(red) * 255.0f
    val greenOut = linearToSrgb(green) * 255.0f
    val blueOut = linearToSrgb(blue) * 255.0f
    // The rounded channels are packed back into ARGB. A fraction of 0 returns the start color and
    // 1 returns the end color, up to rounding.
    val alphaBits = Math.round(alpha * 255.0f) shl 24
    val rgBits = (Math.round(redOut) shl 16) or alphaBits or (Math.round(greenOut) shl 8)
    return Math.round(blueOut) or rgBits
}

fun pickStart(pointsPrev: List<Int>, points: List<Int>): Int {
    if (pointsPrev[0] < points[0]) {
        return pointsPrev[0]
    }
    return Math.max(points[0], pointsPrev[0])
}

fun maxRight(pointsPrev: List<Int>, points: List<Int>): Int {
    // Takes the larger of the two index-2 values, which is the right x in the 8-value layout.
    return Math.max(pointsPrev[2], points[2])
}

fun bottomY(pointsPrev: List<Int>, points: List<Int>): Int {
    // Reads only points: index 5 for 8 values, otherwise index 7.
    return points[if (points.size == 8) 5 else 7]
}

fun bottomEdgePoints(points: List<Int>): List<Int> {
    // Returns indices 4..7 for 8 values, otherwise indices 6..9, as a subList view backed by
    // points.
    return if (points.size == 8) points.subList(4, 8) else points.subList(6, 10)
}

fun mapOfPairs(vararg pairs: Pair<String, Any>): Map<String, Any> {
    return mapOf(*pairs)
}

fun copyToClipboard(context: Context, text: CharSequence) {
    val clipboard = context.getSystemService("clipboard") as ClipboardManager
    // Replaces the primary clip with plain text labelled "text".
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
}

fun getDensity(context: Context): Float {
    return context.resources.displayMetrics.density
}

fun dpToPx(context: Context, dp: Int): Int {
    // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at density
    // 2.75 gives 8.25 + 0.5, which truncates to 8.
    return (getDensity(context) * dp + 0.5).toInt()
}

fun dpToPxExact(context: Context, dp: Float): Double {
    // Keeps the 0.5 offset without truncating, so 10 dp at density 1.5 gives 15.5.
    return getDensity(context) * dp + 0.5
}

fun dpToPxExact(context: Context, dp: Int): Double {
    return getDensity(context) * dp + 0.5
}

fun getCacheDirectory(context: Context): String {
    // The internal cache is used only when the external storage state differs from the decoded
    // byte string and that storage is removable. Otherwise the external cache is used, and the !!
    // throws if it is null.
    return if (String(byteArrayOf(109, 111, 117, 110, 116, 101, 100), Charsets.UTF_8) != Environment.getExternalStorageState() &&
        Environment.isExternalStorageRemovable()
    ) {
        context.cacheDir.path
    } else {
        context.externalCacheDir!!.path
    }
}

fun getCropDirectory(context: Context): String {
    // Only builds the path string; the directory is not created here.
    return getCacheDirectory(context) + "/crop"
}

fun getIconDirectory(context: Context): String {
    return getCacheDirectory(context) + "/icon"
}

fun getDefaultDirectory(context: Context): String {
    return getCacheDirectory(context)
}

fun runOnUi(context: Context, function: () -> Unit) {
    // For any context other than an Activity, function never runs.
    if (context is Activity) {
        context.runOnUiThread { function() }
    }
}

fun setTextOrHide(view: TextView, s: String?) {
    // Blank text or the literal "//" hides the view; otherwise the text is set, but a view that
    // was hidden earlier is not made visible again.
    if (!s.isNullOrBlank() && s != "//") {
        view.text = s
    } else {
        view.visibility = View.GONE
    }
}

fun setVisible(view: View?, visible: Boolean) {
    view?.visibility = if (visible) View.VISIBLE else View.GONE
}

fun urlEncodeUTF8(s: String): String? {
    return try {
        // The replacements turn form encoding into percent encoding. "a b*~" first encodes to
        // "a+b*%7E" and ends up as "a%20b%2A~". A literal plus was already encoded as %2B, so it
        // is unaffected.
        URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
    } catch (e: UnsupportedEncodingException) {
        null
    }
}

/** Parses a "hh:mm:ss,mmm" timestamp into milliseconds. */
fun parseTimestampMillis(value: String): Int {
    val hours = value.substring(0, 2).toInt()
    val minutes = value.substring(3, 5).toInt()
    val seconds = value.substring(6, 8).toInt()
    // The fields are read at fixed positions and the separators are not checked. "01:02:03,456"
    // gives 3600000 + 120000 + 3000 + 456 = 3723456.
    return hours * 3600000 + (minutes * 60000 + (seconds * 1000 + value.substring(9, 12).toInt()))
}

fun showToast(context: Context?, message: String) {
    // An Activity posts the toast to its UI thread, and an Application shows it on the calling
    // thread. Other contexts, including null, show nothing.
    if (context is Activity) {
        context.runOnUiThread { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    } else if (context is Application) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

internal fun getDataColumn(
    context: Context,
    uri: Uri,
    selection: String?,
    selectionArgs: Array<String>?
): String? {
    // Reads the _data column from the first row. The result is null when there is no cursor, no
    // rows or no such column, and finally closes the cursor even on the early return.
    val projection = arrayOf("_data")
    var cursor: Cursor? = null
    try {
        cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex("_data")
            return if (columnIndex > -1) cursor.getString(columnIndex) else null
        }
    } finally {
        cursor?.close()
    }
    return null
}

/** The video caching proxy, made by the first video page that plays a web address. */
var proxy: VideoCacheProxy? = null
