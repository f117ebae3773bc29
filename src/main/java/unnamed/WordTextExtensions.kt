package unnamed

import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.UserSetting
import java.net.URLEncoder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

// Receiver forms of the text and JSON helpers, as the word and OCR pages call them.

/** The language most characters of this text are written in. */
internal fun String.detectDominantLanguage(requestLang: String?, userLang: String): Language =
    unnamed.detectDominantLanguage(this, requestLang, userLang)

/** The source and target language for texts found in these languages. */
internal fun UserSetting.pickLanguagePair(sourceTextLanguages: List<String>, targetTextLanguages: List<String>): Pair<Language, Language> =
    unnamed.pickLanguagePair(this, sourceTextLanguages, targetTextLanguages)

/** Makes the document's image address absolute. */
internal fun Document.normalizeImageUrl(): Document = unnamed.normalizeImageUrl(this)

/** Percent-encodes the text for a URL query, spaces as %20. */
fun String.encodeURI(): String = URLEncoder.encode(this, "UTF-8").replace("+", "%20")

/** Reads this JSON text as a T. */
inline fun <reified T> String.deserialize(): T = appJson.decodeFromString(this)

/** This value as JSON text. */
inline fun <reified T> T.toJsonString(): String = appJson.encodeToString(this)
