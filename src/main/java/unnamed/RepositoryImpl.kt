/*
 * Connects callers to two stores, the local store `local` and the network service `remote`, plus
 * an in-memory data source and OS helpers. Reads usually try `local` first, fall back to `remote`,
 * and cache what the server returns locally. Writes usually go to `remote` first and then to
 * `local`, so a failing network call leaves the local copy as it was. Several methods turn flat
 * line lists into trees, with "self" lines as parents and "other" lines attached by `parentId`.
 * The sync methods group server actions by id and decide what to delete and what to download. The
 * second half maps `UserDataDao` names onto these methods.
 */
package unnamed

import cn.dortaza.mpp.model.AppVersion
import cn.dortaza.mpp.model.BrowserHistory
import cn.dortaza.mpp.model.CredentialResult
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.KeyValue
import cn.dortaza.mpp.model.KeyWordHistory
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.LineTranslate
import cn.dortaza.mpp.model.Program
import cn.dortaza.mpp.model.ProgramDocument
import cn.dortaza.mpp.model.RegisterInfo
import cn.dortaza.mpp.model.RequestData
import cn.dortaza.mpp.model.SubjectClass
import cn.dortaza.mpp.model.UserDocumentAction
import cn.dortaza.mpp.model.UserInfo
import cn.dortaza.mpp.model.UserLanguage
import cn.dortaza.mpp.model.UserSetting
import cn.dortaza.mpp.model.UserTag
import cn.dortaza.mpp.model.UserWordAction
import cn.dortaza.mpp.model.WebNavItem
import cn.dortaza.mpp.model.WordClick
import cn.dortaza.mpp.model.WordPageParam
import cn.dortaza.mpp.model.WordTranslate
import cn.dortaza.mpp.model.query.SearchWordParam
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.JsonPrimitive
import io.ktor.client.statement.readBytes
import io.ktor.client.statement.bodyAsText

/** 通用 输出总管,可以是本地,也可以是网络,UI层不关心 */
class RepositoryImpl(
    private val local: ReaderRepository,
    private val remote: MppApiService,
    private val memoryDataSource: MemoryDataSource,
    private val osUtils: OsUtils

) : UserDataDao {
    /**
     * Lowercased words of all local word clicks. Only `getSubjectClassList` fills it, on its first
     * call, and no method here resets it, so words clicked later are not counted until a new
     * instance is made.
     */
    private var cachedWords: List<String>? = null
    /**
     * Built on first use and shares this repository's `local`, `remote` and `osUtils`.
     */
    val translator: Translator by lazy { Translator(local, remote, osUtils) }

    /**
     * Works only on type 2 documents, whose `noteContent` is a JSON array of ops. It collects the
     * string `image` values of ops whose `insert` is an object, passes each through
     * `osUtils.fixUrl`, sorts them, and writes at most the first three, comma-joined, to
     * `doc.image`. For example, images d, a, c, b give "a,b,c". With no images, `doc.image` is
     * left as it was.
     */
    private fun summarizeImages(doc: Document) {
        if (doc.type == 2) {
            // The cast requires a top-level JSON array; any other top-level value throws
            // `ClassCastException` here.
            val imgs = (appJson().parseToJsonElement(doc.noteContent) as JsonArray)
                .filter {
                    val insert = (it as JsonObject)["insert"]
                    // Text inserts are plain strings, not objects, so only image embeds pass. A
                    // non-string `image` value is skipped as well.
                    insert is JsonObject && insert["image"] != null && insert["image"]!!.jsonPrimitive.isString
                }
                .map {
                    val insert = (it as JsonObject)["insert"]
                    if (insert is JsonObject) {
                        insert["image"]!!.jsonPrimitive.content
                    } else ""
                }
                .let {
                    if (it.isNotEmpty()) {
                        // The sort is lexicographic on the fixed URL, so the three kept are the
                        // first three alphabetically, not the first three in the note.
                        it.map { osUtils.fixUrl(it) }.sortedBy { url -> url }
                    } else emptyList()
                }
            if (imgs.isNotEmpty()) {
                // This takes min(size, 3) items. For example, 2 images keep 2 and 5 images keep 3.
                doc.image = imgs.subList(0, if (imgs.size <= 3) imgs.size else 3)
                    .joinToString(",") { it }
            }
        }
    }

    /**
     * The server builds the document from `lines`. The returned copy replaces the local one, and
     * its lines are regrouped the same way `getDocumentById` does it.
     */
    override suspend fun updateLines(lines: List<Line>): Document {
        val doc = remote.createDocument(lines)
        local.removeLines(listOf(doc.id))
        local.saveDocument(doc)
        val spList = doc.lines.sortedBy { it.index }
        // Regrouping needs at least one self line and at least one non-self line. The result then
        // holds only self lines. Other lines whose `parentId` matches no self line drop out of
        // `doc.lines`. For example, [S1, O1(parent S1), O2(parent X)] becomes [S1 with childes
        // [O1]].
        if (spList.filter { it.isFromSelf }.isNotEmpty() && spList.size > spList.filter { it.isFromSelf }.size) {
            val result = mutableListOf<Line>()
            spList.filter { it.isFromSelf }
                .forEach { line ->
                    var position = 0
                    // Each extractor's position is the running sum of the lengths before it. For
                    // example, lengths 3, 5 and 2 give positions 0, 3 and 8.
                    line.extractors.forEach {
                        it.position = position
                        position = it.length + position
                    }
                    val childes = spList.filter { it.isFromOther && line.id == it.parentId }
                        .map {
                            it.parentId = line.id
                            // Child lines with a blank or null `range` keep the extractor
                            // positions they arrived with.
                            if (!it.range.isNullOrBlank()) {
                                var position2 = 0
                                it.extractors.forEach {
                                    it.position = position2
                                    position2 = it.length + position2
                                }
                            }
                            it
                        }
                    line.childes = childes
                    result += line
                }
            doc.lines = result
        } else {
            doc.lines = spList
        }
        return doc
    }

    /**
     * Clicks lacking `fromLang` or `toLang` are skipped. The rest are grouped by language pair.
     * For each group, translations come first from a bulk local lookup, then from a per-word local
     * lookup, and last from one batched server call for whatever is still missing. With
     * `queryPhrases`, each click's example lines are reloaded. Each click in a group has its lines
     * saved locally either way.
     */
    override suspend fun updateWordClickLine(clicks: List<WordClick>, queryPhrases: Boolean) {
        // The key is `toLang` followed by `fromLang`. For example, to "zh" and from "en" give
        // "zhen".
        val groups = clicks.filter { it.fromLang != null && it.toLang != null }.groupBy {
            "${it.toLang!!}${it.fromLang!!}"
        }
        for ((_, v) in groups) {
            val first = v.first()
            val from = first.fromLang!!
            val to = first.toLang!!
            val localTranslations = local.queryWordTranslations(
                v.map { Pair(it.word, it.originalWord) },
                to
            )
            for (word in v) {
                if (word.translate == null) {
                    // A cached entry also matches by its inflected forms. A click on "gone" finds
                    // the entry whose query is "go" through `pastParticiple`.
                    val localCache = localTranslations.find {
                        it.query == word.word ||
                                it.pastParticiple == word.word ||
                                it.presentParticiple == word.word ||
                                it.thirdPers == word.word
                    }
                    word.translate = localCache
                    // The per-word fallback lookup uses the fixed platform key "baidu" and runs
                    // only when the target language is not blank.
                    if (localCache == null && word.toLang!!.isNotBlank()) {
                        word.translate = local.findWordTranslation(
                            word.word,
                            "baidu",
                            word.toLang!!
                        )
                    }
                }
                if (queryPhrases) {
                    // A click with no lines gets lines found by searching for its word, called
                    // with 0 and 3. A click with lines has them reloaded by id. Either way, lines
                    // with the same `words` text are kept once.
                    val lines = if (word.lines.isEmpty()) {
                        local.queryLinesInRange(word.word, 0, 3)
                            .distinctBy { it.words }
                    } else {
                        local.queryLinesByIds(word.lines.map { it.id })
                            .distinctBy { it.words }
                    }
                    word.lines = lines
                }
                word.lines.forEach { local.saveLine(it) }
            }

            val needTranslate = v.filter { it.translate == null }
            if (needTranslate.isNotEmpty()) {
                // A failed server call is swallowed, and those clicks keep a null `translate` for
                // this pass.
                runCatching {
                    val words = needTranslate.map { it.word }
                    val newTranslations = remote.translateWords(words, from, to)
                    newTranslations.forEach {
                        it.from = from
                        it.to = to
                        val originalWord = words.find { ow -> ow.equals(it.query, true) }
                        if (originalWord != null) it.query = originalWord
                    }
                    local.saveWordTranslations(newTranslations)
                    for (nt in needTranslate) {
                        val translate = newTranslations.find { it.query == nt.word }
                            ?: WordTranslate().apply { query = nt.word }
                        nt.translate = translate
                    }
                }
            }
        }
    }

    override suspend fun getDocumentById(docName: String): Document? {
        var doc = local.findDocument(docName)
        // The document is fetched again when it is not cached, or when it is cached with no lines,
        // unless it is type 2. Type 2 content lives in noteContent. A video (type 3) is always
        // fetched: its lines' times (videoStart, videoEnd) are kept on the server only.
        if (doc == null || doc.lines.isEmpty() && doc.type != 2 || doc.type == 3) {
            doc = remote.fetchDocument(docName)
            // A blank id from the server means the document was not found. Nothing is cached and
            // the caller gets null.
            if (doc.id.isBlank()) return null
            local.saveDocument(doc)
        }
        // The lines are regrouped exactly as in `updateLines`: sorted by index, self lines become
        // parents, and extractor positions are recomputed.
        val spList = doc.lines.sortedBy { it.index }
        if (spList.filter { it.isFromSelf }.isNotEmpty() && spList.size > spList.filter { it.isFromSelf }.size) {
            val result = mutableListOf<Line>()
            spList.filter { it.isFromSelf }
                .forEach { line ->
                    var position = 0
                    line.extractors.forEach {
                        it.position = position
                        position = it.length + position
                    }
                    val childes = spList.filter { it.isFromOther && line.id == it.parentId }
                        .map {
                            it.parentId = line.id
                            if (!it.range.isNullOrBlank()) {
                                var position2 = 0
                                it.extractors.forEach {
                                    it.position = position2
                                    position2 = it.length + position2
                                }
                            }
                            it
                        }
                    line.childes = childes
                    result += line
                }
            doc.lines = result
        } else {
            doc.lines = spList
        }
        return doc
    }

    /**
     * Fetches word actions changed since `minModifyTime`. An empty result returns an empty list
     * before anything is saved. When every group is a deletion, null is returned. Otherwise the
     * re-downloaded clicks are returned, with translations and lines filled in.
     */
    override suspend fun pullUserWordAction(minModifyTime: Long, ids: MutableList<String>): List<WordClick>? {
        val wordActions = remote.fetchWordActions(minModifyTime)
        if (wordActions.isEmpty()) {
            return emptyList()
        }
        // the caller's list collects the ids that have to be removed locally
        val deleteList = ids
        val addList = mutableListOf<String>()
        for ((wordId, v) in wordActions.groupBy { it.wordId }) {
            // Any state-2 action in a word's group only deletes that word. Any state-3 action
            // deletes the local copy and also downloads it again. For example, states [1, 3] for
            // "w1" put "w1" in both lists.
            if (v.any { it.editState == 2 }) {
                deleteList.add(wordId)
                continue
            }
            if (v.any { it.editState == 3 }) {
                deleteList.add(wordId)
            }
            addList.add(wordId)
        }
        local.saveUserWordActions(wordActions)
        if (deleteList.isNotEmpty()) {
            // Ids the caller had already put into `ids` are deleted together with the ones added
            // here.
            local.deleteWords(deleteList)
        }
        // This list is empty only when every group had a state-2 action, because each group has at
        // least one action.
        if (addList.isEmpty()) {
            return null
        }
        // Clicks with a blank `docId` or blank word are neither stored nor returned.
        val wordClicks = remote.fetchWordClicks(addList).filter {
            it.docId.isNotBlank() && it.word.isNotBlank()
        }
        local.saveWordClicks(wordClicks)
        local.saveUserWordActions(wordActions)
        updateWordClickLine(wordClicks)
        return wordClicks
    }

    /**
     * Looks in the local cache first, using `toLowerCaseFirst()` on the word. It then asks the
     * server, preferring the "baidu" entry over the first entry returned. Last, it calls the
     * translator directly. A translator result is stored both on the server and locally.
     */
    override suspend fun queryWordTranslation(word: String, from: Language, to: Language): WordTranslate? {
        val platform = "baidu"
        val localASK = local.findWordTranslation(word.toLowerCaseFirst(), platform, to.code)
        if (localASK != null) {
            return localASK
        }
        val serverResult = remote.translateWords(listOf(word), from.code, to.code)
        var baiduResult = serverResult.find { it.platform == platform }
        if (baiduResult == null) {
            baiduResult = serverResult.firstOrNull()
        }
        if (baiduResult != null) {
            // When the server's query matches only ignoring case, it is replaced with the caller's
            // spelling before caching.
            if (baiduResult.query.equals(word, true)) {
                baiduResult.query = word
            }
            baiduResult.from = from.code
            baiduResult.to = to.code
            local.saveWordTranslation(baiduResult)
            return baiduResult
        }
        // `platform` is fixed to "baidu" above, so `translator.baidu()` is the branch taken here.
        val result = when (platform) {
            "bing" -> translator.bing().translateWord(word, from, to)
            "baidu" -> {
                translator.baidu().translateWord(word, from, to)
            }

            "youdao" -> translator.youdao().translateWord(word, from, to)
            else -> null
        }
        if (result == null) {
            return null
        }
        remote.saveWordTranslate(result)
        local.saveWordTranslation(result)
        return result
    }

    /**
     * Loads every `RootCountItem` row, oldest first. Rows whose `currentPageKey` equals
     * `rootPageKey` are roots. Each root gets as children the other rows with its `rootPageKey`.
     * Rows whose root row is missing are not returned. The scan compares every row with every
     * root.
     */
    override fun getAllTranslations(): List<PageRecord> {
        val list = local.queryEntriesRaw("select * from RootCountItem order by createTime asc")
        val keys = list.filter { root -> root.currentPageKey == root.rootPageKey }
        keys.forEach { keyItem ->
            val targets = list.filter { target ->
                target.rootPageKey == keyItem.rootPageKey && target.currentPageKey != target.rootPageKey
            }
            keyItem.children = targets
        }
        return keys
    }

    /**
     * The server returns tags as one comma-joined string. `dropLastWhile` removes only trailing
     * blanks. For example, "a,b," gives [a, b], "" gives [], and "a,,b" keeps the blank middle
     * tag.
     */
    override suspend fun getDataTags(word: String): List<UserTag> {
        val userTagString = remote.findUserTags(word)
        return userTagString.split(",").dropLastWhile { it.isBlank() }
            .map { v -> UserTag().apply { tag = v } }
    }

    /**
     * The request always goes through `translator.baidu()`, with the `platform` argument passed
     * along unchanged.
     */
    override suspend fun downloadAudio(
        platform: String,
        word: String,
        from: String,
        to: String,
        speech: String
    ): ByteArray {
        local.getUserSetting().platform.isBlank()
        return translator.baidu().downloadAudio(platform, word, from, to, speech)
    }

    /**
     * Collects matching documents newest first by moving `request.lastModifyTime` backwards. The
     * caller's `request` is changed in place, so it holds the cursor for the next page. The loop
     * ends when no line matches. Each document then gets its matching lines, grouped under self
     * lines, without recomputing extractor positions.
     */
    override suspend fun getDocumentsByRequest(request: SearchDocParam): List<Document> {
        val documents = mutableListOf<Document>()
        while (true) {
            // The cap is checked before each round, and a whole batch is added at once, so the
            // result can hold more than 20 documents.
            if (documents.size >= 20) {
                break
            }
            val mi = local.findLineByRef(request)
            if (mi == null) {
                break
            }
            // The cursor first moves to the time of the document the found line belongs to.
            request.lastModifyTime = mi.docModifyTime
            val ld = local.queryDocumentsByLine(request)
            if (ld.isEmpty()) {
                // When that time yields no documents, the cursor steps one below it, so the next
                // round searches from a new value instead of repeating the same one.
                request.lastModifyTime = mi.docModifyTime - 1
                continue
            }
            documents.addAll(
                ld
            )
            // The next round starts one below the oldest document added. For example, a last
            // `modifyTime` of 480 gives a cursor of 479.
            request.lastModifyTime = documents.last().modifyTime - 1
        }
        // Quotes in the query are escaped before it reaches the line query.
        val query = request.query.escapeSqlQuotes()
        val lines = local.queryLinesByKeys(documents.map { it.id }, query)
        documents.forEach { document ->
            var documentLines = lines.filter { it.docId == document.id }
            document.lines = documentLines
            documentLines = document.lines

            val sp: List<Line>

            // This is the same self/other split as in `getDocumentById`: other lines without a
            // matching self parent are left out of `document.lines`.
            if (documentLines.filter { it.isFromSelf }.isNotEmpty() && documentLines.size > documentLines.filter { it.isFromSelf }.size) {
                val result = mutableListOf<Line>()
                val targets = documentLines.filter { it.isFromSelf }
                targets.forEach { line ->
                    val children = documentLines.filter { other -> other.isFromOther && line.id == other.parentId }
                    children.forEach {
                        it.parentId = line.id
                    }
                    line.childes = children
                    result.add(line)
                }
                sp = result
            } else {
                sp = documentLines
            }
            document.lines = sp
        }
        return documents
    }

    /**
     * Same action grouping as `pullUserWordAction`, but keyed by `docId`, with deletion through
     * `deleteKeys`. Documents to keep are read locally, or made as empty placeholders. Some are
     * downloaded, saved with their image summaries, and returned after the ones not downloaded. An
     * empty action list returns an empty list, and all-deleted returns null.
     */
    override suspend fun pullUserAction(
        minModifyTime: Long,
        ids: MutableList<String>
    ): List<Document>? {
        val actionResult = remote.fetchDocumentActions(minModifyTime)
        if (actionResult.isEmpty()) {
            return emptyList()
        }
        // the caller's list collects the ids that have to be removed locally
        val deleteList = ids
        val addList = mutableListOf<String>()
        for ((docId, v) in actionResult.groupBy { it.docId }) {
            if (v.any { it.editState == 2 }) {
                deleteList.add(docId)
                continue
            }
            if (v.any { it.editState == 3 }) {
                deleteList.add(docId)
            }
            addList.add(docId)
        }
        local.saveUserDocumentActions(actionResult)
        if (deleteList.isNotEmpty()) {
            local.deleteKeys(deleteList)
        }
        if (addList.isEmpty()) {
            return null
        }
        val localDocuments = addList.map {
            // A document missing locally becomes a placeholder with only its id, so its
            // `modifyTime` is 0 and it is always downloaded.
            local.findDocumentByPath(it) ?: Document(id = it)
        }
        val unsavedLines = mutableListOf<Document>()
        val keepDocuments = mutableListOf<Document>()
        // `now` is in seconds, the same unit this check uses for `modifyTime`.
        val now = currentTimeMillis() / 1000
        localDocuments.forEach {
            // A document whose `modifyTime` is later than `now` is not downloaded and is returned
            // as stored. For example, with `now` 1000, a `modifyTime` of 1005 is kept, while 0 or
            // 990 is downloaded.
            if (it.modifyTime == 0L || now - it.modifyTime >= 0) {
                keepDocuments.add(it)
            } else {
                unsavedLines.add(it)
            }
        }
        val needDownloadDocIDs = keepDocuments.map { doc -> doc.id }
        if (needDownloadDocIDs.isEmpty()) return unsavedLines

        val documents = remote.fetchDocumentsByIds(needDownloadDocIDs)
        // Image summaries are filled in before saving, so the stored documents carry `image`.
        documents.forEach { summarizeImages(it) }
        local.saveDocuments(documents)
        return unsavedLines + documents
    }

    /**
     * With `onlyLoggedIn`, an incomplete setting clears the login and throws. The server is called
     * only when the stored `userId` is null or blank, and its answer replaces the local setting.
     */
    override suspend fun getUserSetting(onlyLoggedIn: Boolean): UserSetting {
        val setting = local.getUserSetting()
        if (onlyLoggedIn && setting.isIncomplete) {
            osUtils.clearLogin()
            throw RuntimeException("please login")
        }
        if (setting.userId.isNullOrBlank()) {
            val fetchSetting = remote.fetchUserSetting()
            local.saveUserSetting(fetchSetting)
            return fetchSetting
        }
        return setting
    }


    override fun getAllKeys(): List<CookieExpiry> {
        // These stat keys live only in `memoryDataSource`; neither this method nor `saveKeys`
        // touches `local`.
        return memoryDataSource.dates
    }

    override fun saveKeys(dates: List<CookieExpiry>) {
        memoryDataSource.dates = dates
    }

    /**
     * For each subject, counts how many cached clicked words appear among its content tokens.
     * Tokens are split on spaces, lowercased and deduplicated. `known` and `unknown` are both
     * counted over `cachedWords`, so they add up to its size. For example, cache [go, run, eat]
     * and content "Go home" give known 1 and unknown 2. Punctuation stays attached to tokens, so
     * "home." does not match "home".
     */
    override suspend fun getSubjectClassList(articleQuery: SubjectQuery): List<SubjectClass> {
        val words = remote.fetchSubjectsByFilter(articleQuery)
        val localWords = local.getAllWordClicks()
        if (cachedWords == null) {
            cachedWords = localWords.map { it.word.lowercase() }
        }
        words.forEach { item ->
            item.type == "news"
            val contents = item.content.split(" ").toSet().map { it.lowercase() }
            val known = cachedWords?.count { contents.contains(it) } ?: 0
            item.unknown = cachedWords?.count { contents.contains(it) == false } ?: 0
            item.known = known
        }
        return words
    }

    /**
     * Reads one page of local clicks. `originalWord` keeps the text as stored, and the word itself
     * is trimmed and lowercased. `modifyTime` is in seconds, so it is multiplied by 1000 for
     * `formatTime`. Clicks blank after trimming are dropped. The request cursor moves to the last
     * kept click, and translations and lines are then filled in.
     */
    override suspend fun getUserWordClick(request: WordPageParam): List<WordClick> {
        val wordClicks = local.queryWordClicksByPage(request).map {
            it.originalWord = it.word.toCharArray().concatToString()
            it.setWord(it.word.trim().lowercase())
            it.prettyTime = osUtils.formatTime(it.modifyTime * 1000)
            it
        }.filter { it.word.isNotBlank() }
        val last = wordClicks.lastOrNull()
        last?.let {
            request.lastModifyTime = last.modifyTime
        }
        updateWordClickLine(wordClicks)
        return wordClicks
    }

    /**
     * The server processes the lines. Each returned line and each of its children is saved
     * locally.
     */
    override suspend fun getLineExtractor(lines: List<Line>): List<Line> {
        val list = remote.processLines(lines)
        list.forEach {
            local.saveLine(it)
            it.childes.forEach { child ->
                local.saveLine(child)
            }
        }
        return list
    }

    override suspend fun getProgram(id: String): Program {
        // Programs are fetched for the stored setting's `to` language.
        val user = local.getUserSetting()
        return remote.fetchProgram(id, user.to)
    }

    /**
     * Downloads all documents, newest first. It stores a single `UserDocumentAction` built from
     * the newest one, with its `modifyTime` as `createTime` and its id. It then saves every
     * document with its image summary. An empty download stores nothing.
     */
    override suspend fun getUserAllDocuments() {
        var documents = remote.fetchAllDocuments()
            .sortedByDescending { it.modifyTime }
        if (documents.isEmpty()) return
        val lines = mutableListOf<UserDocumentAction>()
        var action = UserDocumentAction().apply {
            createTime = documents.first().modifyTime
            docId = documents.first().id
        }
        lines += action
        local.saveUserDocumentActions(lines)
        documents.forEach { summarizeImages(it) }
        var saveDocuments = documents
        local.saveDocuments(saveDocuments)
    }

    override suspend fun addBrowserHistory(browserHistory: BrowserHistory) {
        // Any id the caller set is replaced with a fresh one from `osUtils`.
        browserHistory.id = osUtils.newId()
        local.saveBrowserHistory(browserHistory)
    }

    override suspend fun translationOneLine(sentence: String, from: Language, to: Language): LineTranslate? {
        val localResult = local.findLineTranslation(sentence, to, "baidu")
        if (localResult != null) {
            // Only results found locally are marked `pending` before being returned; cloud results
            // are returned as the translator made them.
            localResult.pending = true
            return localResult
        }
        val cloud = translator.baidu().translateLine(sentence, from, to)
        if (cloud != null) local.saveLineTranslate(cloud)
        return cloud
    }

    /**
     * Lines already cached locally, matched by exact query, are not sent again. The rest are
     * joined with newlines, passed through `splitPages`, and translated in one call. The result
     * lists local hits first, then cloud results, not in input order. For example, [a, b, c] with
     * only a cached gives [a, b', c'].
     */
    override suspend fun translationMultiple(
        lines: List<String>,
        from: Language,
        to: Language
    ): List<LineTranslate> {
        val localResults = local.queryLineTranslations(lines, "baidu", from, to)
        val localKeys = localResults.map { it.query }.toSet()
        val keys = if (localKeys.isEmpty()) {
            lines
        } else {
            lines.filter { !localKeys.contains(it) }
        }
        val cloudResults = if (keys.isEmpty()) {
            emptyList()
        } else {
            splitPages(keys.joinToString("\n"))
                .let { translator.baidu().translateLines(it.toList(), from, to) }
        }
        cloudResults.forEach { local.saveLineTranslate(it) }
        return localResults + cloudResults
    }

    override suspend fun getProgramLevel0(key: String?): List<Program> {
        val user = local.getUserSetting()
        // A null key falls back to the stored setting's `to` language. Results come sorted by
        // `sort`, ascending.
        val lang = key ?: user.to
        return remote.searchPrograms(lang).sortedBy { it.sort }
    }

    override suspend fun searchUserWordClick(searchParam: SearchWordParam): List<WordClick> {
        // Words are lowercased but, unlike `getUserWordClick`, not trimmed, and `originalWord` is
        // not set.
        val words = local.searchWordClicks(searchParam)
            .map { it.setWord(it.word.lowercase()); it }
        updateWordClickLine(words)
        return words
    }

    override suspend fun deleteDocument(doc: Document) {
        // The server delete runs first, so a failure there leaves the local lines in place.
        remote.deleteDocument(doc.id)
        local.removeLines(listOf(doc.id))
    }

    /**
     * Returns null when no row for the key is its own root. Children are the non-root rows whose
     * `rootPageKey` equals `key`.
     */
    override fun getTranslationByKey(key: String): PageRecord? {
        val records = local.queryEntriesByKey(key)
        val find = records.find { it.rootPageKey == it.currentPageKey } ?: return null
        val options = records.filter { it.currentPageKey != it.rootPageKey && it.rootPageKey == key }
        find.children = options
        return find
    }

    override suspend fun deleteAccount(token: String) {
        remote.deleteUserAccount(token)
    }

    override fun getUserWordAction(): UserWordAction? {
        return local.getUserWordAction()
    }

    override suspend fun getSubjectClasses(lang: String, page: Int, limit: Int): List<SubjectClass> {
        return remote.fetchSubjectClasses(lang, page, limit)
    }

    override suspend fun findUserSetting(email: String, pwd: String): UserSetting {
        // The remote login's returned setting is handed back without being saved locally.
        return remote.login(email, pwd)
    }

    override fun findLine(id: String): Line? {
        return local.findLine(id)
    }

    override suspend fun getProgramDocument(id: String): ProgramDocument {
        return remote.fetchProgramDocument(id)
    }

    override fun saveSentence(rootCount: PageRecord) {
        local.saveEntry(rootCount)
    }

    override fun getUserLanguages(): List<UserLanguage> {
        return local.getUserLanguages()
    }

    override fun saveWebNavItems(webNavItemList: List<WebNavItem>) {
        local.saveWebNavItems(webNavItemList)
    }

    override suspend fun getAppVersion(version: String): AppVersion {
        return remote.fetchAppVersion(version)
    }

    override suspend fun removeProgram(id: String) {
        // The program is removed on the server first, then through `deleteWords` with the
        // program's id.
        remote.deleteProgram(id)
        local.deleteWords(listOf(id))
    }

    override fun queryTranslations(rootPageKey: String, word: String?, type: String?): List<PageRecord>? {
        return local.queryEntries(rootPageKey, word, type)
    }

    override fun isWordClickSaved(wordClick: WordClick): Boolean {
        return local.containsWordClick(wordClick)
    }

    override fun getLastSentence(): PageRecord {
        return local.getLatestEntry()
    }

    override suspend fun logout() {
        // Local data is cleared only after the remote logout returns; if that call throws, nothing
        // local is cleared.
        remote.logout()
        local.clearAll()
    }

    override fun clearCache() {
        local.clearCache()
    }

    override suspend fun sendRequest(request: RequestData): r14 {
        return remote.submitRequest(request)
    }

    override suspend fun loginUser(user: UserInfo): UserSetting {
        return remote.updateUserInfo(user)
    }

    override fun getLastAccessTime(rootPageKey: String): Long {
        return local.getLastUpdateTime(rootPageKey)
    }

    override suspend fun fetchUserToken(username: String): String {
        return remote.fetchSessionToken(username)
    }

    override fun getCurrentUserSetting(): UserSetting {
        return local.getUserSetting()
    }

    override fun countByKey(nowDate: CookieExpiry): Map<CookieExpiry, Int> {
        return local.countByKey(nowDate)
    }

    override suspend fun fetchCredentials(): CredentialResult {
        return remote.fetchCredentials()
    }

    override fun getFirstTranslation(): PageRecord {
        return local.getCurrentEntry()
    }

    override fun getHistoryCount(): Int {
        return local.getCount()
    }

    override suspend fun getUserTags(): List<UserTag> {
        return remote.fetchUserTags()
    }

    override fun getKeyValue(key: String): KeyValue? {
        return local.getKeyValue(key)
    }

    override suspend fun postDocument(doc: Document): Document {
        val updateDoc = remote.updateDocument(doc)
        local.saveDocument(updateDoc)
        return updateDoc
    }

    override fun getKeyWordHistories(keyWord: String): List<KeyWordHistory>? {
        return local.queryKeyWordHistory(keyWord)
    }

    override fun saveKeyList(list: List<String>) {
        local.saveKeyList(list)
    }

    override fun getPageRecord(currentPageKey: String): PageRecord? {
        return local.getPageRecord(currentPageKey)
    }

    override suspend fun fetchAudioUrl(
        platform: String,
        word: String,
        from: String,
        to: String,
        speech: String
    ): String {
        return remote.fetchAudioUrl(platform, word, from, to, speech)
    }

    override suspend fun saveUserTags(
        keyWord: String,
        tags: List<UserTag>
    ) {
        remote.updateUserTags(keyWord, tags)
    }

    override fun getDocumentsByName(userID: String): List<Document> {
        return local.queryDocumentsByName(userID)
    }

    override fun removeKeyWord(keyWord: String) {
        local.deleteByKey(keyWord)
    }

    override suspend fun deleteDocument(id: String) {
        remote.deleteDocument(id)
        local.removeLines(listOf(id))
    }

    override suspend fun saveUserSetting(setting: UserSetting) {
        remote.saveUserSetting(setting)
        local.saveUserSetting(setting)
    }

    override fun removeKeyWordsFromHistory(readLines: List<String>) {
        if (local.getCount() != 0) {
            // Deletion is skipped when the store holds no entries.
            local.deleteEntries(readLines)
        }
    }

    override fun saveDocumentMeta(
        rootPageKey: String,
        currentPageKey: String,
        pageType: String,
        word: String?,
        time: String?,
        accessPath: String?
    ) {
        local.saveRecord(rootPageKey, currentPageKey, pageType, word, time, accessPath)
    }

    override fun getUserDocumentAction(): UserDocumentAction? {
        return local.getUserDocumentAction()
    }

    override fun clearUserData() {
        local.clearUserData()
    }

    override suspend fun saveUserSettingLocally(setting: UserSetting) {
        local.saveUserSetting(setting)
    }

    override suspend fun addWordClick(click: WordClick): WordClick? {
        // A click already stored locally returns null without any network call. Otherwise the
        // server's copy is stored locally and returned.
        if (local.findWordClicks(click).isNotEmpty()) {
            return null
        }
        val saved = remote.addWordClick(click)
        local.saveWordClick(saved)
        return saved
    }

    override suspend fun closeAccount() {
        remote.closeAccount()
        local.clearAll()
    }

    override suspend fun getDocument(docId: String): Document? {
        // The whole document, lines included (the backup writes what this returns).
        return local.findDocument(docId)
    }

    override fun updatePageRecord(rootPageKey: String, currentPageKey: String) {
        local.updatePageRecord(rootPageKey, currentPageKey)
    }

    override suspend fun register(info: RegisterInfo) {
        remote.register(info)
    }

    override suspend fun getUserDocuments(minModifyTime: Long, size: Int): List<Document> {
        // The page is sorted newest first and saved locally only when non-empty.
        val documents = remote.fetchUserDocuments(minModifyTime, size)
            .sortedByDescending { it.modifyTime }
            .toMutableList()
        if (documents.isNotEmpty()) {
            local.saveDocuments(documents)
        }
        return documents
    }

    override fun searchBrowserHistory(keyWord: String): List<BrowserHistory> {
        return local.searchBrowserHistory(keyWord)
    }

    override fun getLines(id: String): List<Line> {
        return local.getLines(id)
    }

    override fun closeDatabase() {
        local.flushWrites()
    }

    override fun updateWordClickTime(key: String, value: String, accessTime: Long) {
        local.updateTimestamp(key, value, accessTime)
    }

    override suspend fun getAllWordClicks(): List<WordClick> {
        return local.getAllWordClicks()
    }

    /**
     * Asks the suggestion service with the URL-encoded keyword. A response with no "]" is retried
     * once with a trailing space added to the keyword. If that still has none, the result is an
     * empty list.
     */
    override suspend fun searchKeyWord(params: String): List<String> {
        var result = remote.searchSuggestions("https://suggestion.baidu.com/su?from=YOUR_FROM_ID&wd=%wd%&json=1"
            .replace("%wd%", params.urlEncode()))
        if (result.lastIndexOf("]") <= -1) {
            result = remote.searchSuggestions("https://suggestion.baidu.com/su?from=YOUR_FROM_ID&wd=%wd%&json=1"
                .replace("%wd%", "$params ".urlEncode()))
            if (result.lastIndexOf("]") <= -1) {
                return emptyList()
            }
        }
        // The marker `"s":[` is 5 characters, so `indexOf + 5 - 1` lands on its "[". The slice
        // runs to the last "]", giving a JSON array of strings such as ["a","b"].
        result = result.substring(result.indexOf("\"s\":[") + 5 - 1, result.lastIndexOf("]") + 1)

        return appJson().decodeFromString(ListSerializer(String.serializer()), result)
    }

    override fun getValue(key: String): String? {
        return local.getValue(key)
    }

    // UserDataDao's names for the services above.

    /** Sets one field of the stored user setting (by its JSON key), stores and uploads it. */
    override suspend fun updateUserSetting(key: String, value: String): UserSetting {
        val json = appJson()
        // The current setting goes through JSON as a mutable map. The new value is always written
        // as a JSON string primitive. The decoded result is then uploaded and stored by
        // `saveUserSetting`, in that order.
        val fields = json.encodeToJsonElement<UserSetting>(getCurrentUserSetting()).jsonObject.toMutableMap()
        fields[key] = JsonPrimitive(value)
        val setting = json.decodeFromJsonElement<UserSetting>(JsonObject(fields))
        saveUserSetting(setting)
        return setting
    }

    override fun getLine(id: String): Line? = findLine(id)

    override fun saveRecord(record: PageRecord) = saveSentence(record)

    override suspend fun checkAppVersion(currentVersion: String): AppVersion = getAppVersion(currentVersion)

    /**
     * This call resolves to the `String` overload of `deleteDocument`: server first, then local
     * lines.
     */
    override suspend fun removeDocument(documentId: String) = deleteDocument(documentId)

    override fun findRecords(first: String, second: String?, third: String?): List<PageRecord> =
        queryTranslations(first, second, third) ?: emptyList()

    /** Stores the click locally; true when it is stored. */
    override fun saveWordClick(wordClick: WordClick): Boolean {
        local.saveWordClick(wordClick)
        // The result comes from re-checking the store after the save, not from the save call.
        return local.containsWordClick(wordClick)
    }

    override fun getFirstRecord(): PageRecord = getFirstTranslation()

    override suspend fun clearHistory() = clearUserData()

    /**
     * This calls `flushPending`, while `closeDatabase` calls `flushWrites`.
     */
    override fun resetDatabase() = local.flushPending()

    override fun getStatCounts(item: CookieExpiry): Map<CookieExpiry, Int> = countByKey(item)

    override suspend fun getCredentials(): CredentialResult = fetchCredentials()

    override fun getLastRecord(): PageRecord = getLastSentence()

    override fun getRecordCount(): Int = getHistoryCount()

    override suspend fun createDocument(lines: List<Line>): Document = updateLines(lines)

    /**
     * `replace` is passed on as `queryPhrases`, so true reloads each click's example lines.
     */
    override suspend fun uploadWordClicks(wordClicks: List<WordClick>, replace: Boolean) =
        updateWordClickLine(wordClicks, replace)

    override suspend fun getWordClicksSince(time: Long, ids: List<String>): List<WordClick> =
        pullUserWordAction(time, ids.toMutableList()) ?: emptyList()

    override suspend fun translateWord(word: String, from: Language, to: Language): WordTranslate? =
        queryWordTranslation(word, from, to)

    override suspend fun saveDocument(document: Document): Document = postDocument(document)

    override fun getKeyWordHistory(keyword: String): List<KeyWordHistory> = getKeyWordHistories(keyword) ?: emptyList()

    override fun getAllRecords(): List<PageRecord> = getAllTranslations()

    override suspend fun getDocumentTags(documentId: String): List<UserTag> = getDataTags(documentId)

    /** A raw request; headers are "name: value" lines. */
    override suspend fun requestBytes(url: String, method: String, contentType: String, headers: String, body: String): ByteArray =
        sendRequest(rawRequest(url, method, contentType, headers, body)).readBytes()

    /**
     * This forwards to `removeKeyWordsFromHistory`, which deletes only when the store is not
     * empty.
     */
    override fun deleteBrowserHistory(ids: List<String>) = removeKeyWordsFromHistory(ids)

    override suspend fun queryDocuments(query: SearchDocParam): List<Document> = getDocumentsByRequest(query)

    override fun getRecord(id: String): PageRecord? = getPageRecord(id)

    override suspend fun requestText(url: String, method: String, contentType: String, headers: String, body: String): String =
        sendRequest(rawRequest(url, method, contentType, headers, body)).bodyAsText()

    override suspend fun setDocumentTags(documentId: String, tags: List<UserTag>) = saveUserTags(documentId, tags)

    override fun getLocalDocuments(userId: String): List<Document> = getDocumentsByName(userId)

    /** Blanks the value (the store has no delete of one key). */
    override fun removeValue(key: String) = local.updateTimestamp(key, "", 0L)

    override suspend fun deleteProgram(programId: String) = removeProgram(programId)

    /**
     * Runs one `deleteByKey` per keyword.
     */
    override fun deleteKeyWordHistory(keywords: List<String>) = keywords.forEach { removeKeyWord(it) }

    /** Keeps the signed-in user's fields in the KeyValue table. */
    override fun saveLoginInfo(userId: String, token: String, name: String, avatar: String, account: String, extra: String) {
        // Each field is stored with `setValue`, so all six use `Long.MAX_VALUE` as their time.
        listOf("userId" to userId, "token" to token, "name" to name, "avatar" to avatar, "account" to account, "extra" to extra)
            .forEach { (key, value) -> setValue(key, value) }
    }

    override suspend fun uploadUserSetting(setting: UserSetting) = saveUserSetting(setting)

    override suspend fun syncWordClick(wordClick: WordClick): WordClick? = addWordClick(wordClick)

    override suspend fun getDocumentsSince(time: Long, ids: List<String>): List<Document> =
        pullUserAction(time, ids.toMutableList()) ?: emptyList()

    override suspend fun login(userInfo: UserInfo): UserSetting = loginUser(userInfo)

    /** The stored setting; with refresh, the signed-in user's setting from the server. */
    override suspend fun loadUserSetting(refresh: Boolean): UserSetting =
        if (refresh) getUserSetting(false) else getCurrentUserSetting()

    /**
     * A missing or non-numeric value gives 0. For example, "42" gives 42 and "abc" gives 0.
     */
    override fun getLongValue(key: String): Long = getValue(key)?.toLongOrNull() ?: 0L

    override fun getStatItems(): List<CookieExpiry> = getAllKeys()

    /**
     * The GET is sent with empty headers and an empty body.
     */
    override suspend fun fetchString(url: String): String = requestText(url, "GET", "text/plain", "", "")

    override fun getUserSetting(): UserSetting = getCurrentUserSetting()

    override fun saveStatItems(items: List<CookieExpiry>) = saveKeys(items)

    override suspend fun querySubjectClasses(query: SubjectQuery): List<SubjectClass> = getSubjectClassList(query)

    override fun getLocalDocument(id: String): Document? = local.findDocument(id)

    /** A value without expiry. */
    override fun setValue(key: String, value: String) = local.updateTimestamp(key, value, Long.MAX_VALUE)

    override suspend fun getWordClickPage(param: WordPageParam): List<WordClick> = getUserWordClick(param)

    override suspend fun saveLines(lines: List<Line>): List<Line> = getLineExtractor(lines)

    /** The session is a cookie the server renews; reading the setting keeps it alive. */
    override suspend fun refreshToken() {
        // With `false`, this reaches the server only when the stored `userId` is blank; otherwise
        // it reads the local setting.
        getUserSetting(false)
    }

    override suspend fun getDocumentPage(time: Long, pageSize: Int): List<Document> = getUserDocuments(time, pageSize)

    override suspend fun saveBrowserHistory(history: BrowserHistory) = addBrowserHistory(history)

    override fun getBrowserHistory(userId: String): List<BrowserHistory> = searchBrowserHistory(userId)

    override suspend fun translateLine(text: String, from: Language, to: Language): LineTranslate? =
        translationOneLine(text, from, to)

    override suspend fun translateLines(texts: List<String>, from: Language, to: Language): List<LineTranslate> =
        translationMultiple(texts, from, to)

    /**
     * The id argument is used as the program search key in place of the stored `to` language.
     */
    override suspend fun getPrograms(userId: String): List<Program> = getProgramLevel0(userId)

    override suspend fun searchWords(param: SearchWordParam): List<WordClick> = searchUserWordClick(param)

    override suspend fun updateDocument(document: Document) {
        // The updated document from the server is saved locally and then dropped.
        postDocument(document)
    }

    /**
     * The caller picks the time here, unlike `setValue`, which uses `Long.MAX_VALUE`, and
     * `removeValue`, which uses 0.
     */
    override fun saveKeyValue(key: String, value: String, time: Long) = local.updateTimestamp(key, value, time)

    override fun findRecord(key: String): PageRecord? = getPageRecord(key)

    override suspend fun getSuggestions(keyword: String): List<String> = searchKeyWord(keyword)

    private fun rawRequest(url: String, method: String, contentType: String, headers: String, body: String): RequestData {
        // Seen mask 7 keeps data, method and url; RequestData holds no headers or content type.
        return RequestData(7, body, method, url)
    }

    /** Text to speech on the server, for the audio service. */
    val ttsApi: TtsApi by lazy { TtsApi(remote) }
}
