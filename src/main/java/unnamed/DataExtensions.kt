package unnamed

import cn.dortaza.mpp.model.CredentialResult

// Names some callers use for repository and service calls.

/** Fresh COS upload credentials from the server. */
suspend fun UserDataDao.requestCredentials(): CredentialResult = fetchCredentials()

/** Stores a value with its expiry time (epoch seconds). */
fun UserDataDao.updateKeyValue(key: String, value: String, expires: Long) = saveKeyValue(key, value, expires)

suspend fun CredentialResultService.getCOSKey(): CredentialResult = getCosKey()

// Names RepositoryImpl calls the server with.

suspend fun MppApiService.findUserTags(dataId: String): String = getDataTags(dataId)

suspend fun MppApiService.searchPrograms(lang: String): List<cn.dortaza.mpp.model.Program> = getProgramLevel0(lang)

suspend fun MppApiService.fetchAudioUrl(text: String, lang: String, name: String, engine: String, textType: String): String =
    downloadAwsSubtitle(text, lang, name, engine, textType)

suspend fun MppApiService.fetchUserDocuments(modifyTime: Long, page: Int): List<cn.dortaza.mpp.model.Document> =
    getUserDocuments(modifyTime, page)

suspend fun MppApiService.searchSuggestions(url: String): String = searchBaiduKeyWord(url)

// Names RepositoryImpl calls the local store with.

fun ReaderRepository.clearUserData() = flushPending()

fun ReaderRepository.findLine(id: String): cn.dortaza.mpp.model.Line? = findLineByKey(id)

fun ReaderRepository.findWordClicks(click: cn.dortaza.mpp.model.WordClick): List<cn.dortaza.mpp.model.WordClick> =
    findSimilarWordClicks(click)

fun ReaderRepository.getLines(id: String): List<cn.dortaza.mpp.model.Line> = queryLinesByDocument(id)

fun ReaderRepository.getPageRecord(key: String): PageRecord? = findEntry(key)

/** Rows of RootCountItem for a complete query. */
fun ReaderRepository.queryEntriesRaw(sql: String): List<PageRecord> = queryEntriesByDocument(sql)

/** Adds each keyword to the keyword history. */
fun ReaderRepository.saveKeyList(list: List<String>) = list.forEach { deleteByKey(it) }

fun ReaderRepository.searchBrowserHistory(keyWord: String): List<cn.dortaza.mpp.model.BrowserHistory> = queryBrowserHistory(keyWord)

/** Marks the root and page rows active and touched now. */
fun ReaderRepository.updatePageRecord(rootPageKey: String, currentPageKey: String) = saveKeyValue(rootPageKey, currentPageKey)

/** Expiry of a stored value, in epoch seconds. */
val cn.dortaza.mpp.model.KeyValue.expireAt: Long? get() = expires

// Names HtmlService uses.

/** (source-language codes, target-language codes) of a list of line languages; see partitionByLanguage. */
@JvmName("partitionByLanguageOf")
internal fun List<String>.partitionByLanguage(userSetting: cn.dortaza.mpp.model.UserSetting): Pair<List<String>, List<String>> =
    unnamed.partitionByLanguage(this, userSetting)

val cn.dortaza.mpp.model.LineTranslate.sourceLang: String? get() = from

val cn.dortaza.mpp.model.LineTranslate.targetLang: String? get() = to

/** Stores the lines and gives them back with their word extractors. */
suspend fun UserDataDao.refreshLines(lines: List<cn.dortaza.mpp.model.Line>): List<cn.dortaza.mpp.model.Line> = saveLines(lines)

fun json(): kotlinx.serialization.json.Json = appJson()

// Line fields under the names RepositoryImpl nests lines with.

/** Position of the line in its document. */
val cn.dortaza.mpp.model.Line.index: Double get() = sort

/** A line of the document itself (top level), not a translation hung under another line. */
val cn.dortaza.mpp.model.Line.isFromSelf: Boolean get() = parentId.isNullOrBlank() || parentId == id

val cn.dortaza.mpp.model.Line.isFromOther: Boolean get() = !isFromSelf

// Setters LocalDatabaseHelper fills rows with.

fun cn.dortaza.mpp.model.WordClick.setUserWordTranslate(translate: cn.dortaza.mpp.model.WordTranslate?) {
    userWordTranslate = translate
}

fun cn.dortaza.mpp.model.WordClick.setLines(lines: List<cn.dortaza.mpp.model.Line>) {
    this.lines = lines
}

fun cn.dortaza.mpp.model.UserLanguage.setCount(count: Int) {
    this.count = count
}

fun cn.dortaza.mpp.model.Line.setDocModifyTime(time: Long) {
    docModifyTime = time
}

// More names RepositoryImpl calls the server and helpers with.

/** Deletes a saved word (DELETE /word/{id}). */
suspend fun MppApiService.deleteProgram(id: String) = deleteWordClick(id)

suspend fun MppApiService.register(info: cn.dortaza.mpp.model.RegisterInfo) = userRegister(info)

fun String.urlEncode(): String = java.net.URLEncoder.encode(this, "UTF-8")

/** Position of a program among its siblings. */
val cn.dortaza.mpp.model.Program.sort: Int get() = sorted
