package unnamed

/** The translation API (DortazaTranslateApi), as RepositoryImpl names it. */
typealias Translator = DortazaTranslateApi

// The engines RepositoryImpl picks by platform; the app's server does the work for each.

fun DortazaTranslateApi.baidu(): DortazaTranslateApi = this

fun DortazaTranslateApi.bing(): DortazaTranslateApi = this

fun DortazaTranslateApi.youdao(): DortazaTranslateApi = this

suspend fun DortazaTranslateApi.translateWord(word: String, from: Language, to: Language): cn.dortaza.mpp.model.WordTranslate =
    queryWordTranslation(word, from, to)

/** Speech of word: platform picks the voice engine, speech the text type. */
suspend fun DortazaTranslateApi.downloadAudio(platform: String, word: String, from: String, to: String, speech: String): ByteArray =
    downloadTTS(word, from, to, platform, speech)

/** Updates the clicks' translations and looks up the lines they occur in. */
suspend fun RepositoryImpl.updateWordClickLine(clicks: List<cn.dortaza.mpp.model.WordClick>) = updateWordClickLine(clicks, true)

suspend fun DortazaTranslateApi.translateLine(line: String, from: Language, to: Language): cn.dortaza.mpp.model.LineTranslate? =
    translationOneLine(line, from, to)

suspend fun DortazaTranslateApi.translateLines(lines: List<String>, from: Language, to: Language): List<cn.dortaza.mpp.model.LineTranslate> =
    translationMultiple(lines, from, to)

/** The dictionary part of a Baidu result (JSON text; blank when the server sent none). */
val cn.dortaza.mpp.model.baidu.TransResult.wordResult: String get() = dict ?: ""
