/*
 * Implements ReaderRepository on a local SQL database reached through LocalDao, mostly by building
 * SQL text with string templates and escapeSqlQuotes, while some calls pass positional ? arguments
 * instead. The tables fall into groups: RootCountItem page records, Document, Line and Extractor
 * content with the Line_idx and Document_idx full-text tables, Translate and LineTranslate
 * dictionary rows, WordClick with UserLanguage counters, history, KeyValue, key_word_history,
 * WebNavItem and UserSetting. Document writes flow from saveDocument or saveDocuments into
 * replaceLines, which calls saveLine to cut each line into Extractor segments before one batched
 * set of deletes and inserts. OsUtils supplies new ids, the switch for full-text index upkeep and
 * a default UserSetting, and getUserSetting is read by several methods to choose languages.
 */
package unnamed

import cn.dortaza.mpp.model.BrowserHistory
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Extractor
import cn.dortaza.mpp.model.KeyValue
import cn.dortaza.mpp.model.KeyWordHistory
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.LineTranslate
import cn.dortaza.mpp.model.UserDocumentAction
import cn.dortaza.mpp.model.UserLanguage
import cn.dortaza.mpp.model.UserSetting
import cn.dortaza.mpp.model.UserWordAction
import cn.dortaza.mpp.model.WebNavItem
import cn.dortaza.mpp.model.WordClick
import cn.dortaza.mpp.model.WordPageParam
import cn.dortaza.mpp.model.WordTranslate
import cn.dortaza.mpp.model.query.SearchWordParam

/**
 * Repository whose state is the LocalDao and OsUtils it was built with, plus one insert builder;
 * methods read and write through storageCRUD and keep no cached rows between calls.
 */
class LocalStorageRepository(var storageCRUD: LocalDao, var osUtils: OsUtils) :
    ReaderRepository {
    /**
     * Shared by insertRecord to turn a record's columns into an insert statement.
     */
    val sqlBuilder = InsertSqlBuilder()

    /**
     * Matches on currentPageKey alone, so the result may belong to any rootPageKey that has a row
     * with that key.
     */
    override fun findEntry(currentPageKey: String): PageRecord? {
        return storageCRUD.queryPageRecord(
            "select * from RootCountItem where currentPageKey = ?",
            arrayOf(currentPageKey)
        )
    }

    /**
     * Reads the Document row whose id equals the argument and returns the first match, or null
     * when the query yields no rows.
     */
    override fun findDocumentByPath(id: String): Document? {
        return storageCRUD.queryDocuments("select * from Document where id = '${id.escapeSqlQuotes()}'").firstOrNull()
    }

    /**
     * Stops with null when the document row is absent, before any Line or Extractor query runs.
     */
    override fun findDocument(id: String): Document? {
        val doc = findDocumentByPath(id) ?: return null
        // Lines come back in ascending sort order, which is the order doc.lines keeps.
        val lines = storageCRUD.queryLines("select * from Line where doc_id = '${id.escapeSqlQuotes()}' order by `sort` asc")
        // One query loads every Extractor of the document, which the loop below distributes to the
        // lines instead of querying once per line.
        val docRef = storageCRUD.queryExtractors("select * from Extractor where doc_id = '${id.escapeSqlQuotes()}'")
        // Each line receives the extractors whose lineId equals its id; an extractor with no
        // matching line is dropped, and a line with none gets an empty list.
        val refsGroup = lines.map {
            val refs = docRef.filter { r-> r.lineId == it.id }
            it.extractors = refs
            it
        }
        doc.lines = refsGroup

        return doc
    }

    override fun findLineByKey(id: String): Line? {
        return storageCRUD.queryLines(
            "select * from Line where id = '${id.escapeSqlQuotes()}'"
        ).firstOrNull()
    }

    /**
     * Deletes whole documents: for each id it queues deletes of its Line rows, its Document row,
     * the matching Line_idx rows when indexing is on, and the Extractor rows of each line.
     */
    override fun removeLines(docIdList: List<String>) {
        val actions = mutableListOf<String>()
        docIdList.forEach {
            val docId = it.escapeSqlQuotes()
            actions.add("delete from Line where doc_id = '$docId'")
            actions.add("delete from Document where id = '$docId'")
            // This read still sees the lines because the deletes above are only queued and do not
            // run until execBatch at the end.
            val lines = storageCRUD.queryLines("select * from Line where doc_id = '$docId'")
            // Index rows are keyed by rowid equal to the line id, so the ids just read select the
            // entries to drop.
            if (osUtils.isFtsEnabled()) {
                actions.add(
                    "delete from Line_idx where rowid in ${
                        lines.map { line ->
                            line.id
                        }.formatParenthesizedList()
                    }"
                )
            }
            lines.forEach { action ->
                actions.add(
                    "delete from Extractor where line_id = '${action.id.toString().escapeSqlQuotes()}'"
                )
            }
        }

        // All queued statements for all ids run in one execBatch call, in the order Line,
        // Document, Line_idx, Extractor for each id.
        storageCRUD.execBatch(actions)
    }

    /**
     * Resets state to 0 and refreshes updateTime on both the root row and the current row of
     * rootPageKey; the in-list is formatted into the text, so only the time and rootPageKey are
     * bound.
     */
    override fun saveKeyValue(rootPageKey: String, currentPageKey: String) {
        storageCRUD.execUpdate(
            "update RootCountItem set state = 0,updateTime = ? where rootPageKey = ? and currentPageKey in ${
                listOf(rootPageKey, currentPageKey).formatParenthesizedList()
            }",
            arrayOf(currentTime(), rootPageKey)
        )
    }

    /**
     * Records a visit: inserts the (rootPageKey, currentPageKey) row when absent or updates its
     * title and the root row otherwise, then marks every other child page of that root with state
     * 1.
     */
    override fun saveRecord(
        rootPageKey: String,
        currentPageKey: String,
        pageType: String,
        title: String?,
        url: String?,
        tag: String?
    ) {
        val entry = storageCRUD.queryPageRecord(
            "select * from RootCountItem where rootPageKey = ? and currentPageKey = ?",
            arrayOf(rootPageKey, currentPageKey)
        )

        // The insert branch writes only the current page row; the root row is left untouched here,
        // unlike the update branch which also resets it.
        if (entry == null) {
            val it = PageRecord()
            it.rootPageKey = rootPageKey
            it.currentPageKey = currentPageKey
            it.createTime = currentTime()
            it.updateTime = currentTime()
            it.title = title
            it.pageType = pageType
            it.url = url
            it.dataSource = tag
            val sql = it.buildInsertRootCountSql()
            storageCRUD.execSql(sql)
        } else {
            // Example: root R and current C both existing, then rows R and C get the new title,
            // state 0 and updateTime.
            storageCRUD.execUpdate(
                "update RootCountItem set title = ?,state = 0,updateTime = ? where rootPageKey = ? and currentPageKey in ${
                    listOf(rootPageKey, currentPageKey).formatParenthesizedList()
                }",
                arrayOf(title, currentTime(), rootPageKey)
            )
        }

        // With root R and current C, rows under R whose currentPageKey is neither R nor C get
        // state 1, so C stays the single active child and the root row is never changed by this
        // step.
        storageCRUD.execUpdate(
            "update RootCountItem set state = 1 where currentPageKey != rootPageKey and rootPageKey = ? and currentPageKey != ?",
            arrayOf(rootPageKey, currentPageKey)
        )
    }

    /**
     * A root row is one where rootPageKey equals currentPageKey; this returns the most recently
     * updated root row still in state 0.
     */
    override fun getCurrentEntry(): PageRecord? {
        val sql =
            "select * from RootCountItem where state = 0 and rootPageKey = currentPageKey order by updateTime desc limit 1"
        val store = storageCRUD
        return store.findFirstPageRecord(sql)
    }

    /**
     * Same root-row ordering as getCurrentEntry but without the state filter, so a root already
     * marked 1 can be returned.
     */
    override fun getLatestEntry(): PageRecord? {
        val sql =
            "select * from RootCountItem where rootPageKey = currentPageKey order by updateTime desc limit 1"
        val store = storageCRUD
        return store.findFirstPageRecord(sql)
    }

    override fun queryEntriesByKey(rootPageKey: String?): List<PageRecord> {
        return storageCRUD.queryPageRecords("select * from RootCountItem where rootPageKey = ?", arrayOf(rootPageKey))
    }

    /**
     * Pops the pages opened after a given one: finds the anchor row for (rootPageKey,
     * currentPageKey), returns null when it is missing, otherwise reads later rows of that root
     * and deletes them.
     */
    override fun queryEntries(
        rootPageKey: String,
        excludedPageKey: String?,
        currentPageKey: String?
    ): List<PageRecord>? {
        val lastAck = storageCRUD.queryPageRecord(
            "select * from RootCountItem where rootPageKey = ? and currentPageKey = ?",
            arrayOf(rootPageKey, currentPageKey)
        ) ?: return null
        // Only rows created strictly after the anchor qualify; createTime is formatted into the
        // SQL as a number.
        val sql = "select * from RootCountItem where rootPageKey = ? and createTime > ${
            lastAck.createTime
        } and currentPageKey != ?"
        val store = storageCRUD
        val subPages = store.queryPageRecords(
            sql,
            arrayOf(rootPageKey, excludedPageKey ?: "")
        )
        val inKeys = subPages.map { it.currentPageKey }
        // This delete filters on currentPageKey alone, so rows under other roots that share one of
        // these keys are removed as well.
        val cleanupSql = "delete from RootCountItem where currentPageKey in ${
            inKeys.formatParenthesizedList()
        }"
        storageCRUD.execSql(cleanupSql)
        // The returned records were read before the delete, so the caller still gets their full
        // contents.
        return subPages
    }

    override fun clearAll() {
        storageCRUD.execSql("delete from RootCountItem")
    }

    /**
     * Deletes every RootCountItem row of the given root and returns whatever execUpdate returns
     * for that delete.
     */
    override fun getLastUpdateTime(rootPageKey: String): Long {
        return storageCRUD.execUpdate(
            "delete from RootCountItem where rootPageKey = ?",
            arrayOf(rootPageKey)
        )
    }

    /**
     * Inserts unconditionally through buildInsertRootCountSql; unlike saveRecord it does not check
     * for an existing row first.
     */
    override fun saveEntry(rootCount: PageRecord) {
        val sql = rootCount.buildInsertRootCountSql()
        storageCRUD.execSql(sql)
    }

    /**
     * One insert per action, all run in a single batch; createTime is written unquoted while the
     * other values are quoted text.
     */
    override fun saveUserDocumentActions(userDocumentActionList: List<UserDocumentAction>) {
        storageCRUD.execBatch(userDocumentActionList.map {
            "insert into UserAction (`id`,`create_time`,`doc_id`,`edit_state`,`patch`) values ('${it.actionId.toString().escapeSqlQuotes()}',${it.createTime},'${it.docId.toString().escapeSqlQuotes()}','${it.editState.toString().escapeSqlQuotes()}','${it.patch.toString().escapeSqlQuotes()}')"
        })
    }

    /**
     * Returns only the newest UserAction by create_time.
     */
    override fun getUserDocumentAction(): UserDocumentAction? {
        return storageCRUD.queryUserDocumentAction("select * from UserAction order by create_time desc limit 1")
    }

    /**
     * Same batching as saveUserDocumentActions, for word actions without a patch column.
     */
    override fun saveUserWordActions(userActionList: List<UserWordAction>) {
        storageCRUD.execBatch(userActionList.map {
            "insert into UserWordAction (`id`,`create_time`,`word_id`,`edit_state`) values ('${it.actionId.toString().escapeSqlQuotes()}',${it.createTime},'${it.wordId.toString().escapeSqlQuotes()}','${it.editState.toString().escapeSqlQuotes()}')"
        })
    }

    /**
     * Returns only the newest UserWordAction by create_time.
     */
    override fun getUserWordAction(): UserWordAction? {
        return storageCRUD.queryUserWordAction("select * from UserWordAction order by create_time desc limit 1")
    }

    /**
     * Parses line.extractor, a comma-separated list of segment lengths, into Extractor objects
     * with fresh ids, then cuts line.words into those segments in order, filling word and position
     * on each.
     */
    override fun saveLine(line: Line) {
        // Example: "3,2," splits to ["3","2",""] and dropLastWhile removes the trailing empty
        // entry, leaving two lengths; toInt throws NumberFormatException on a non-numeric entry
        // and the exception leaves this method.
        val targets = line.extractor
            .split(",")
            .dropLastWhile { c -> c.isEmpty() }
        if (targets.isNotEmpty()) {
            val refs = targets.map {
                val ex = Extractor(length = it.toInt(), lineId = line.id)
                ex.fillId(osUtils.newId())
                ex
            }
            line.extractors = refs
        } else {
            // Reached when nothing is left after trimming, such as for an empty extractor string,
            // which yields one Extractor of length 0.
            val refs = run {
                val ref = if (line.extractor.isEmpty()) {
                    Extractor(length = 0, lineId = line.id)
                } else Extractor(length = line.extractor.toInt(), lineId = line.id)
                ref.fillId(osUtils.newId())

                listOf(ref)
            }

            line.extractors = refs
        }

        // Cursor into line.words; each segment starts where the previous one ended.
        var start = 0
        line.extractors.forEach {
            val end = start + (it.length)
            // A segment that would run past the end of words is skipped, leaving its word and
            // position unset and the cursor unchanged.
            if (line.words.length >= end) {
                val str = line.words.substring(start, end)
                // take one more char when the segment starts with a high surrogate
                val fit = if (str.isNotBlank() && str[0].isHighSurrogate()) 1 else 0
                val contain = line.words.substring(start, start + it.length + fit)
                it.word = contain
                it.position = start
                // The cursor moves by the declared length only, not by the extra surrogate char.
                start = start + (it.length)
            }
        }
    }

    /**
     * Full-text search over Line_idx that returns one page of lines, trying four match forms in
     * turn until one returns rows, then loading each line's extractors.
     */
    override fun queryLinesInRange(query: String, page: Int, pageSize: Int): List<Line> {
        val pageNumber = query.escapeSqlQuotes()
        // Rows to skip; example: page 2 with pageSize 20 gives offset 40, so page numbers count
        // from 0.
        val mz = page * pageSize
        // Input without a space is matched as a quoted phrase; input containing a space is matched
        // as a quoted phrase with a trailing star.
        val keyword = if (pageNumber.indexOf(' ') == -1) "\"$pageNumber\"" else "\"$pageNumber*\""
        // Lines are picked through parent_id, so the index rowids are compared with each line's
        // parent_id rather than its own id.
        var lines = storageCRUD.queryLines(
            "select * from Line where `parent_id` in (select rowid from Line_idx where Line_idx match '" + keyword + "' order by modify_time desc limit " + pageSize + " offset " + mz + ") order by modify_time desc"
        )
        // Second form: the caret-prefixed term with a trailing star.
        if (lines.isEmpty()) {
            lines = storageCRUD.queryLines(
                "select * from Line where `parent_id` in (select rowid from Line_idx where Line_idx match '^" + pageNumber + "*' order by modify_time desc limit " + pageSize + " offset " + mz + ") order by modify_time desc"
            )
        }
        // Third form: the input quoted with a trailing star.
        if (lines.isEmpty()) {
            lines = storageCRUD.queryLines(
                "select * from Line where `parent_id` in (select rowid from Line_idx where Line_idx match '\"" + pageNumber + "*\"' order by modify_time desc limit " + pageSize + " offset " + mz + ") order by modify_time desc"
            )
        }
        // Last form: the input quoted with stars on both sides.
        if (lines.isEmpty()) {
            lines = storageCRUD.queryLines(
                "select * from Line where `parent_id` in (select rowid from Line_idx where Line_idx match '\"*" + pageNumber + "*\"' order by modify_time desc limit " + pageSize + " offset " + mz + ") order by modify_time desc"
            )
        }
        val xLines = mutableListOf<Line>()
        // One Extractor query per returned line, so cost grows with the page size.
        xLines.addAll(lines.map {
            val id = it.id
            val extractors = storageCRUD.queryExtractors("select * from Extractor where line_id = '${id.toString().escapeSqlQuotes()}'")
            it.extractors = extractors
            it
        })
        return xLines
    }

    /**
     * Returns at most one line: the newest index hit whose doc_modify_time is not later than
     * searchDocParam.lastModifyTime, or null when there is none.
     */
    override fun findLineByRef(searchDocParam: SearchDocParam): Line? {
        val pageNumber = searchDocParam.query.escapeSqlQuotes()
        // Both branches build the same quoted prefix term, for example "word*" for input word.
        val keyword = if (pageNumber.indexOf(' ') == -1) "\"$pageNumber*\"" else "\"$pageNumber*\""
        val subLines =
            storageCRUD.queryLines(
                "select * from Line where `parent_id` in (" +
                        "select rowid from Line_idx where " +
                        "Line_idx match " +
                        "'" + keyword + "' and `doc_modify_time` <= " + searchDocParam.lastModifyTime + " " +
                        "order by doc_modify_time desc limit 1" +
                        ") order by doc_modify_time desc" +
                        "  limit 1"
            )
        return subLines.firstOrNull()
    }

    /**
     * Prefix search limited to the given document ids, newest modify_time first, with no paging
     * and without loading extractors.
     */
    override fun queryLinesByKeys(docIdList: List<String>, word: String): List<Line> {
        val escapedWord = word.escapeSqlQuotes()
        val keyword = if (escapedWord.indexOf(' ') == -1) "\"${escapedWord}*\"" else "\"${escapedWord}*\""
        val lines =
            storageCRUD.queryLines(
                "select * from Line where `parent_id` in (" +
                        "select rowid from Line_idx where " +
                        "Line_idx match " +
                        "'" + keyword + "' and doc_id in ${docIdList.formatParenthesizedList()} " +
                        "order by modify_time desc" +
                        ") order by modify_time desc"
            )
        // The result is copied into a new mutable list, so callers can change it without touching
        // the list the DAO returned.
        val subLines = mutableListOf<Line>()
        subLines.addAll(lines.map {
            it
        })
        return subLines
    }

    /**
     * Example: ids ["a","b"] produce in ('a','b'), each id quoted and escaped on its own.
     */
    override fun queryLinesByIds(ids: List<String>): List<Line> {
        return storageCRUD.queryLines(
            "select * from Line where `id` in (${ids.map { it }.joinToString(",") { "'${it.escapeSqlQuotes()}'" }})"
        )
    }

    /**
     * Returns the row whose id is the argument together with every row whose parent_id is the
     * argument.
     */
    override fun queryLinesByDocument(id: String): List<Line> {
        val lines =
            storageCRUD.queryLines(
                "select * from Line where id = '${id.escapeSqlQuotes()}' or parent_id = '${id.escapeSqlQuotes()}'"
            )
        val subLines = mutableListOf<Line>()
        subLines.addAll(lines.map {
            it
        })
        return subLines
    }

    /**
     * Document_idx rowids are compared with Document.id; at most 20 documents with modify_time not
     * after lastModifyTime come back, newest first.
     */
    override fun queryDocumentsByLine(searchDocParam: SearchDocParam): List<Document> {
        val pageNumber = searchDocParam.query.escapeSqlQuotes()
        val keyword = if (pageNumber.indexOf(' ') == -1) "\"${pageNumber}*\"" else "\"${pageNumber}*\""
        val docs =
            storageCRUD.queryDocuments(
                "select * from " +
                        "Document where `id` in (" +
                        "select rowid from Document_idx where " +
                        "Document_idx match " +
                        "'" + keyword + "' and `modify_time` <= " + searchDocParam.lastModifyTime + " " +
                        "order by modify_time desc limit 20" +
                        ") order by modify_time desc"
            )
        return docs
    }

    /**
     * All documents of one user, newest modify_time first.
     */
    override fun queryDocumentsByName(userID: String): List<Document> {
        return storageCRUD.queryDocuments(
            "select * from Document where user_id = '${userID.escapeSqlQuotes()}' order by modify_time desc"
        )
    }

    override fun getKeyValue(key: String): KeyValue? {
        val sql = "select * from KeyValue where key = '${key.escapeSqlQuotes()}'"
        return storageCRUD.queryKeyValue(sql)
    }

    /**
     * Inserts one dictionary row with platform 'lib'; query is escaped and then lowercased, and a
     * missing optional field is written as the quoted text 'null', a four-letter string rather
     * than SQL NULL.
     */
    override fun saveWordTranslation(wordTranslate: WordTranslate) {
        val sql =
            "INSERT INTO Translate (" +
                    "`platform`," +
                    "`from`," +
                    "`to`," +
                    "`query`," +
                    "`translation`," +
                    "`explains`," +
                    "`ukPhonetic`," +
                    "`usPhonetic`," +
                    "`wordClass`," +
                    "`plural`," +
                    "`thirdPers`," +
                    "`PAST_SIMPLE`," +
                    "`presentParticiple`," +
                    "`pastParticiple`," +
                    "`comparative`," +
                    "`superlative`," +
                    "`rank`" +
                    ") values ('lib'," +
                    "'${wordTranslate.from.toString().escapeSqlQuotes()}'," +
                    "'${wordTranslate.to.toString().escapeSqlQuotes()}'," +
                    "'${wordTranslate.query.escapeSqlQuotes().lowercase()}'," +
                    "'${wordTranslate.translation?.escapeSqlQuotes() ?: "null"}'," +
                    "'${wordTranslate.explains?.escapeSqlQuotes() ?: "null"}'," +
                    "'${wordTranslate.ukPhonetic?.escapeSqlQuotes() ?: "null"}'," +
                    "'${wordTranslate.usPhonetic?.escapeSqlQuotes() ?: "null"}'," +
                    "'${wordTranslate.wordClass?.escapeSqlQuotes() ?: "null"}'," +
                    "'${wordTranslate.plural?.escapeSqlQuotes() ?: "null"}'," +
                    "'${wordTranslate.thirdPers?.escapeSqlQuotes() ?: "null"}'," +
                    "'${wordTranslate.pastSimple?.escapeSqlQuotes() ?: "null"}'," +
                    "'${wordTranslate.presentParticiple?.escapeSqlQuotes() ?: "null"}'," +
                    "'${wordTranslate.pastParticiple?.escapeSqlQuotes() ?: "null"}'," +
                    "'${wordTranslate.comparative?.escapeSqlQuotes() ?: "null"}'," +
                    "'${wordTranslate.superlative?.escapeSqlQuotes() ?: "null"}'," +
                    "${wordTranslate.rank}" +
                    ")"
        storageCRUD.execSql(sql)
    }

    /**
     * Builds the same insert as saveWordTranslation for each item and runs them all in one batch.
     */
    override fun saveWordTranslations(wordTranslateList: List<WordTranslate>) {
        storageCRUD.execBatch(wordTranslateList.map {
            "INSERT INTO Translate (" +
                    "`platform`," +
                    "`from`," +
                    "`to`," +
                    "`query`," +
                    "`translation`," +
                    "`explains`," +
                    "`ukPhonetic`," +
                    "`usPhonetic`," +
                    "`wordClass`," +
                    "`plural`," +
                    "`thirdPers`," +
                    "`PAST_SIMPLE`," +
                    "`presentParticiple`," +
                    "`pastParticiple`," +
                    "`comparative`," +
                    "`superlative`," +
                    "`rank`" +
                    ") values ('lib'," +
                    "'${it.from.toString().escapeSqlQuotes()}'," +
                    "'${it.to.toString().escapeSqlQuotes()}'," +
                    "'${it.query.escapeSqlQuotes().lowercase()}'," +
                    "'${it.translation?.escapeSqlQuotes() ?: "null"}'," +
                    "'${it.explains?.escapeSqlQuotes() ?: "null"}'," +
                    "'${it.ukPhonetic?.escapeSqlQuotes() ?: "null"}'," +
                    "'${it.usPhonetic?.escapeSqlQuotes() ?: "null"}'," +
                    "'${it.wordClass?.escapeSqlQuotes() ?: "null"}'," +
                    "'${it.plural?.escapeSqlQuotes() ?: "null"}'," +
                    "'${it.thirdPers?.escapeSqlQuotes() ?: "null"}'," +
                    "'${it.pastSimple?.escapeSqlQuotes() ?: "null"}'," +
                    "'${it.presentParticiple?.escapeSqlQuotes() ?: "null"}'," +
                    "'${it.pastParticiple?.escapeSqlQuotes() ?: "null"}'," +
                    "'${it.comparative?.escapeSqlQuotes() ?: "null"}'," +
                    "'${it.superlative?.escapeSqlQuotes() ?: "null"}'," +
                    "${it.rank}" +
                    ")"
        })
    }

    /**
     * Runs the caller's SQL text as given, with no bound arguments.
     */
    override fun queryEntriesByDocument(sql: String): List<PageRecord> {
        return storageCRUD.queryPageRecords(sql, null)
    }

    /**
     * createTime is written as quoted text here, unlike the numeric timestamps in other tables.
     */
    override fun saveBrowserHistory(browserHistory: BrowserHistory) {
        val sql =
            "insert into history (`id`,`title`,`create_time`,`url`) values ('${browserHistory.id.toString().escapeSqlQuotes()}','${browserHistory.title.escapeSqlQuotes()}','${browserHistory.createTime.toString().escapeSqlQuotes()}','${browserHistory.url.escapeSqlQuotes()}')"
        storageCRUD.execSql(sql)
    }

    override fun getValue(key: String): String? {
        return storageCRUD.queryValue(key)
    }

    /**
     * Returns every key_word_history row, newest first.
     */
    override fun queryKeyWordHistory(keyWord: String): List<KeyWordHistory> {
        return storageCRUD.queryKeyWordHistory("select * from key_word_history order by create_time desc")
    }

    /**
     * Runs SqlSchema.clearStatements and then empties UserSetting, so getUserSetting falls back to
     * the OsUtils default until a setting is saved again.
     */
    override fun flushPending() {
        storageCRUD.execBatch(SqlSchema.clearStatements.toList())
        storageCRUD.execSql("delete from UserSetting")
    }

    /**
     * Runs SqlSchema.clearStatements only; the UserSetting row is kept.
     */
    override fun executeSchemaStatements() {
        storageCRUD.execBatch(SqlSchema.clearStatements.toList())
    }

    /**
     * The ids are document ids, and removeLines deletes each document with its lines, index rows
     * and extractors.
     */
    override fun deleteKeys(updateIds: List<String>) {
        removeLines(updateIds)
    }

    /**
     * Stores the keyword with the current time; insert or replace swaps out an existing row only
     * when a uniqueness constraint from the schema conflicts.
     */
    override fun deleteByKey(keyWord: String) {
        val timeUnit = currentTime()
        val sql =
            "insert or replace into key_word_history (`title`,`create_time`) values('${keyWord.escapeSqlQuotes()}',$timeUnit)"
        storageCRUD.execSql(sql)
    }

    /**
     * Empties the whole key_word_history table.
     */
    override fun clearCache() {
        storageCRUD.execSql("delete from key_word_history")
    }

    /**
     * The !! throws NullPointerException when prefix is null; the language pair comes from
     * detecting the prefix's language against the user setting, and only its target code filters
     * the rows.
     */
    override fun searchWordClicks(searchWordParam: SearchWordParam): List<WordClick> {
        val prefix = searchWordParam.prefix!!
        val limit = searchWordParam.limit
        val offset = searchWordParam.offset
        val setting = getUserSetting()
        val (from, to) = resolveLanguagePair(detectLanguage(prefix, null, setting.from), setting)
        // Example: prefix "ab" binds "ab%", so the LIKE matches queries starting with ab, lowest
        // rank first; limit and offset are formatted into the text.
        val sql = "select * from Translate where `query` like ? and `to` = ? order by rank asc limit $limit offset $offset"
        val translates = storageCRUD.queryWordTranslates(sql, arrayOf("$prefix%", to.code))
        return translates.map {
            // Each Translate row is wrapped in a new WordClick carrying its query, with the other
            // constructor arguments fixed and the row attached as wordTranslate.
            val click = WordClick("", it.query, 0L, 0L, 0, "auto", "auto")
            click.wordTranslate = it
            click
        }
    }

    /**
     * Upserts a KeyValue row: existence is checked through queryValue, a new row gets the current
     * user's id, and an existing row keeps its userId while value and expires are replaced.
     */
    override fun updateTimestamp(key: String, value: String, timeUnit: Long) {
        val setting = getUserSetting()
        val userId = setting.userId
        val expires: Long? = timeUnit
        val keyValue = storageCRUD.queryValue(key)
        if (keyValue == null) {
            val sql =
                "insert into KeyValue (`userId`,`key`,`value`,`expires`) values('${userId.toString().escapeSqlQuotes()}','${key.escapeSqlQuotes()}','${value.escapeSqlQuotes()}',${expires})"
            storageCRUD.execSql(sql)
        } else {
            storageCRUD.execUpdate(
                "update KeyValue set value = ?, expires = ? where key = ?",
                arrayOf(value, timeUnit, key)
            )
        }
    }

    /**
     * A null or empty list clears all history; otherwise the ids are passed as the bind arguments
     * for the in-list built by formatTupleList.
     */
    override fun removeBrowserHistory(list: List<String>?) {
        if (list == null || list.isEmpty()) {
            storageCRUD.execSql("delete from history")
        } else {
            storageCRUD.execUpdate(
                "delete from history where id in ${list.formatTupleList()}",
                list.toTypedArray()
            )
        }
    }

    /**
     * Replaces the whole Translate table with rows parsed from tab-separated text, writing up to
     * 3000 rows per multi-row INSERT.
     */
    override fun deleteLines(readLines: List<String>) {
        storageCRUD.execSql("delete from Translate")
        val builder = StringBuilder(400000)
        val block = 3000
        val xFrom = 0
        val listSize = readLines.size
        val xTo = listSize
        val xIncrement = block
        // Example: 7000 lines give chunks starting at 0, 3000 and 6000, the last one holding 1000
        // rows.
        for (xRef in xFrom until xTo step xIncrement) {
            try {
                builder.append("INSERT INTO Translate (`platform`,`from`,`to`,`query`,`translation`,`explains`,`ukPhonetic`,`usPhonetic`,`wordClass`,`plural`,`thirdPers`,`PAST_SIMPLE`,`presentParticiple`,`pastParticiple`,`comparative`,`superlative`,`rank`) values ")
                val sublist = if (listSize > (xRef + block)) {
                    readLines.subList(xRef, (xRef + block))
                } else {
                    readLines.subList(xRef, listSize)
                }
                val join = sublist.map { line ->
                    val parts = line.split("\t")
                    // Field 26 fills ukPhonetic's neighbour usPhonetic only when the line has more
                    // than 26 fields; otherwise an empty string is stored.
                    val icon = if (parts.size > 26) parts[26].escapeSqlQuotes() else ""
                    // A line with fewer than 15 fields throws here, and the catch below then skips
                    // the whole chunk.
                    val rank = parts[14]
                    "('lib'," +
                            "'en'," +
                            "'zh-CN'," +
                            "'${parts[0].escapeSqlQuotes()}'," +
                            "'${parts[1].escapeSqlQuotes()}'," +
                            "'${parts[4].escapeSqlQuotes()}'," +
                            "'${parts[13].escapeSqlQuotes()}'," +
                            "'$icon'," +
                            "'${parts[5].escapeSqlQuotes()}'," +
                            "'${parts[6].escapeSqlQuotes()}'," +
                            "'${parts[7].escapeSqlQuotes()}'," +
                            "'${parts[8].escapeSqlQuotes()}'," +
                            "'${parts[9].escapeSqlQuotes()}'," +
                            "'${parts[10].escapeSqlQuotes()}'," +
                            "'${parts[11].escapeSqlQuotes()}'," +
                            "'${parts[12].escapeSqlQuotes()}'," + "${rank.escapeSqlQuotes()})".replace(
                        "'null'",
                        "null"
                    )
                }.joinToString()
                builder.append(
                    join
                )
                val listString = builder.toString()
                storageCRUD.execSql(
                    listString
                )
            } catch (e: Exception) {
                // A failing chunk is printed and skipped; later chunks still run, so the table can
                // end up holding only part of the input.
                e.printStackTrace()
            }
            // Clearing the builder keeps each statement to one chunk; without it the next chunk's
            // INSERT would be appended to the previous text.
            builder.setLength(0)
        }
    }

    /**
     * Counts 'lib' rows, the platform value written by saveWordTranslation, saveWordTranslations
     * and deleteLines.
     */
    override fun getCount(): Int {
        return storageCRUD.queryCount("select count(*) from Translate where `platform` = 'lib'")
    }

    /**
     * Inserted through the generic insertRecord path.
     */
    override fun saveLineTranslate(wordTranslate: LineTranslate) {
        insertRecord(wordTranslate)
    }

    /**
     * Exact match on query and the target language code, returning the first row or null.
     */
    override fun findLineTranslation(query: String, targetLang: Language, lowercase: String?): LineTranslate? {
        return storageCRUD.queryLineTranslates(
            "select * from LineTranslate where `query` = ? and `to` = ?", arrayOf(query, targetLang.code)
        ).firstOrNull()
    }

    override fun queryLineTranslations(inputs: List<String>, platform: String, srcLang: Language, targetLang: Language): List<LineTranslate> {
        // Bind order follows the SQL: every input first for the in-list, then platform, source
        // code and target code; example inputs [a, b] give [a, b, platform, from, to].
        val list = inputs + platform + srcLang.code + targetLang.code
        return storageCRUD.queryLineTranslates(
            "select * from LineTranslate where `query` in ${inputs.formatTupleList()} and platform = ? and `from` = ? and `to` = ?",
            list.toTypedArray()
        )
    }

    /**
     * Replaces the whole table: the delete runs on its own before the batch of inserts.
     */
    override fun saveWebNavItems(webNavItemList: List<WebNavItem>) {
        storageCRUD.execSql("delete from WebNavItem")
        storageCRUD.execBatch(webNavItemList.map { online ->
            "insert into WebNavItem " +
                    " (`title`,`url`,`lang`,`icon`) values ('${
                        online.title.toString().escapeSqlQuotes()
                    }','${
                        online.url.toString().escapeSqlQuotes()
                    }','${
                        online.lang.toString().escapeSqlQuotes()
                    }','${
                        online.icon.toString().escapeSqlQuotes()
                    }')"
        })
    }

    override fun getUserLanguages(): List<UserLanguage> {
        return storageCRUD.queryUserLanguages("select * from UserLanguage")
    }

    /**
     * Matches clicks on the same word and target language created today; create_time is in
     * seconds, so the day start S in milliseconds gives the range from S/1000 up to but excluding
     * (S + 86400000)/1000.
     */
    override fun findSimilarWordClicks(wordClick: WordClick): List<WordClick> {
        val startOfToday = now().startOfDay()

        val sql =
            "select * from WordClick where word = '${wordClick.query.escapeSqlQuotes()}' and toLang = '${wordClick.toLang.toString().escapeSqlQuotes()}' and create_time >= ${startOfToday.millis / 1000} and create_time < ${startOfToday.plusMillis(86400000L).millis / 1000}"

        val lines = storageCRUD.queryWordClicks(sql)
        return lines
    }

    /**
     * Finds dictionary rows whose query, pastParticiple or thirdPers is one of the pair firsts,
     * then records the matching pair second on each row.
     */
    override fun queryWordTranslations(wordPair: List<Pair<String, String>>, toLang: String): List<WordTranslate> {
        val queries = wordPair.map { it.first }
        val sql =
            "select * from Translate where `to` = '${toLang.escapeSqlQuotes()}' and (`query` in ${
                queries.formatTupleList()
            } or `pastParticiple` in ${
                queries.formatTupleList()
            } or `thirdPers` in ${
                queries.formatTupleList()
            })"
        // The query list is tripled because the SQL holds three in-lists, each needing its own set
        // of bound values.
        val params = queries.toTypedArray() + queries.toTypedArray() + queries.toTypedArray()
        val lines = storageCRUD.queryWordTranslates(
            sql,
            params
        )
        val wordClickList =
            lines.map { line ->
                val first = wordPair.firstOrNull { it.first == line.query }

                // apply changes the returned rows in place and yields the same objects.
                line.apply {
                    originalQuery = first?.second ?: ""
                }
            }
        return wordClickList
    }

    /**
     * Counts clicks per calendar day: every WordClick time is read, turned from seconds into
     * milliseconds and grouped by start of day.
     */
    override fun countByKey(nowDate: CookieExpiry): Map<CookieExpiry, Int> {
        val from = nowDate.rangeStart(1).plusMillis(0L)
        val to = nowDate.rangeStart(2).plusMillis(0L)

        val wordClickList = storageCRUD.queryTimes(
            "select * from WordClick "
        ).map {
            it * 1000L
        }.groupBy {
            dateTimeOf(it).startOfDay()
        }

        // Example: times 100 and 200 seconds fall on the same day, so that day's start maps to 2.
        val connection = wordClickList.mapValues { it.value.size }
        return connection

    }

    /**
     * Every click, newest modify_time first.
     */
    override fun getAllWordClicks(): List<WordClick> {
        val lines = storageCRUD.queryWordClicks(
            "select * from WordClick order by modify_time desc"
        )

        return lines
    }

    /**
     * Inserts the clicks in one batch, then raises the per-language counters in UserLanguage by
     * the number of new clicks for each source language.
     */
    override fun saveWordClicks(wordClickList: List<WordClick>) {
        val statements = mutableListOf<String>()
        wordClickList.forEach {
            val sql = it.buildInsertWordClickSql()
            statements.add(sql)
        }

        storageCRUD.execBatch(statements)

        wordClickList.map {
            it.fromLang
        }.filterNotNull().distinct().let {
            val langs = it
            // This batch runs before the update batch so each language row exists when its count
            // is incremented.
            storageCRUD.execBatch(langs.map { "insert or replace into UserLanguage (`language`) values('${it.toString().escapeSqlQuotes()}')" })
            storageCRUD.execBatch(langs.map {
                // Example: clicks from en, en and fr add 2 to en and 1 to fr.
                var count = 0
                if (wordClickList.isNotEmpty()) {
                    wordClickList.forEach { wordClick ->
                        if (wordClick.fromLang == it) {
                            count = count + 1
                        }
                    }
                }
                "UPDATE UserLanguage SET `count` = `count` + $count where language = '${it.toString().escapeSqlQuotes()}' "
            })
        }
    }

    /**
     * True when any click exists for the same word and target language, regardless of date.
     */
    override fun containsWordClick(wordClick: WordClick): Boolean {
        val sql =
            "select * from WordClick where word = '${wordClick.query.escapeSqlQuotes()}' and toLang = '${wordClick.toLang.toString().escapeSqlQuotes()}'"
        val lines = storageCRUD.queryWordClicks(sql)
        return lines.isNotEmpty()
    }

    override fun queryWordClicksByPage(wordPageParam: WordPageParam): List<WordClick> {
        val sort = wordPageParam.sort
        val prefix = wordPageParam.prefix
        val lang = wordPageParam.language

        // The fixed 1=1 lets every optional filter start with " and ".
        val conditions = StringBuilder(" where 1=1 ")

        if (prefix != null) {
            conditions.append(" and ").append(" word like '${prefix.escapeSqlQuotes()}%' ")
        }

        // Null, blank or "all" leaves the source language unfiltered.
        if (lang != null && !lang.isBlank() && lang != "all" ) {
            conditions.append(" and ").append(" fromLang = '${lang.escapeSqlQuotes()}' ")
        }


        val filterDates = wordPageParam.selectedDate

        // Each selected date is a millisecond time widened to its whole day in seconds, and the
        // days are ORed inside one bracket; BETWEEN includes both ends, so a click exactly at the
        // next midnight matches two adjacent days.
        if (filterDates != null && filterDates.isNotEmpty()) {
            conditions.append(" and ").append(" ( ")
            filterDates.forEachIndexed { index, time ->
                val d = time.toLong()
                val startTimeMillis = dateTimeOf(d).startOfDay().millis

                val endTimeMillis = 86400000L + startTimeMillis

                conditions.append(
                    if (index == 0) " (modify_time BETWEEN " else " or (modify_time BETWEEN "
                ).append(startTimeMillis / 1000).append(" AND ").append(endTimeMillis / 1000)
                    .append(") ")
            }

            conditions.append(" ) ")
        }

        val limit = wordPageParam.limit
        val offset = wordPageParam.offset
        // sort, limit and offset are formatted into the SQL as given.
        val sql =
            "select * from WordClick $conditions order by modify_time $sort limit $limit offset $offset"

        val lines = storageCRUD.queryWordClicks(
            sql
        )

        return lines
    }

    /**
     * Deleting first keeps one row in UserSetting, the row getUserSetting reads.
     */
    override fun saveUserSetting(userSetting: UserSetting) {
        storageCRUD.execSql("delete from UserSetting")
        insertRecord(userSetting)
    }

    /**
     * With no stored row, the default comes from osUtils.
     */
    override fun getUserSetting(): UserSetting {
        val record =
            storageCRUD.queryUserSetting("select * from UserSetting limit 1")
        return record ?: osUtils.defaultUserSetting()
    }

    /**
     * Goes through saveWordClicks, so the UserLanguage counters are updated as well.
     */
    override fun saveWordClick(wordClick: WordClick) {
        saveWordClicks(listOf(wordClick))
    }

    /**
     * Document statements are built first but executed last, after replaceLines has written each
     * document's lines in its own batch; unlike saveDocument the points are stored as given.
     */
    override fun saveDocuments(documents: List<Document>) {
        val statements = documents.map {
            // lineText is the words of all lines joined by single spaces and is stored with the
            // document.
            it.lineText = it.lines.joinToString(" ") { line -> line.words }
            val sql =
                "insert or replace into Document (`id`,`image`,`title`,`create_time`,`modify_time`,`type`,`user_id`,`local`,`from_url`,`note_content`,`video_url`,`linetext`) values ('${it.id.toString().escapeSqlQuotes()}','${it.image.toString().escapeSqlQuotes()}','${it.title.escapeSqlQuotes()}',${it.createTime},${it.modifyTime},${it.type},'${it.userId.toString().escapeSqlQuotes()}','${it.local.toString().escapeSqlQuotes()}','${it.fromUrl.toString().escapeSqlQuotes()}','${it.noteContent.escapeSqlQuotes()}','${it.videoUrl.toString().escapeSqlQuotes()}','${it.lineText.escapeSqlQuotes()}')"
            sql
        }

        documents.forEach { document ->
            document.lines.forEach {
                // Lines carry their document's modifyTime so the line index can filter on
                // doc_modify_time.
                it.docModifyTime = document.modifyTime
            }
            replaceLines(document.lines, document.type)
        }

        storageCRUD.execBatch(statements)
    }

    /**
     * Saves one document through insertRecord, then normalizes each line's points and replaces its
     * lines when there are any.
     */
    override fun saveDocument(document: Document) {
        document.lineText = document.lines.joinToString(" ") { it.words }
        insertRecord(document)
        if (document.lines.isNotEmpty()) {
            document.lines.forEach {
                // Non-blank points are parsed as comma-separated floats, grouped by toXYPoints and
                // written back as x,y pairs; blank points become an empty string, and a
                // non-numeric value throws from toFloat.
                val points = it.points
                    .takeIf { strLine -> strLine.isBlank().not() }
                    ?.split(",")
                    ?.map { p -> p.toFloat() }
                    ?.toXYPoints()
                    ?.joinToString(",") { point -> "${point.x},${point.y}" }
                    ?: ""
                it.points = points
                it.docModifyTime = document.modifyTime
            }
            replaceLines(document.lines, document.type)
        }
    }

    /**
     * A blank keyword lists all history; otherwise the escaped text is matched as a substring of
     * url or title, newest first.
     */
    override fun queryBrowserHistory(keyWord: String): List<BrowserHistory> {
        val escaped = keyWord.escapeSqlQuotes()
        val sql =
            "select * from history${
                if (keyWord.isBlank().not())
                    " where url like '%${escaped}%' or title  like '%${escaped}" + "%'" else ""
            } order by create_time desc"
        return storageCRUD.queryBrowserHistory(sql)

    }

    /**
     * Deletes the clicks whose id is in the formatted list.
     */
    override fun deleteWords(deleteIds: List<String>) {
        storageCRUD.execSql(
            "delete from WordClick where id in ${deleteIds.formatParenthesizedList()}"
        )
    }

    /**
     * Exact lookup on query and target language first; when it fails, the word ending picks a
     * fallback column.
     */
    override fun findWordTranslation(query: String, from: String?, to: String): WordTranslate? {
        var translate = storageCRUD.queryWordTranslates(
            "select * from Translate where `query` = ? and `to` = ?",
            arrayOf(query, to)
        ).firstOrNull()
        // Example: "cats" with no exact row is looked up in the plural column.
        if (translate == null && query.endsWith("s")) {
            translate = storageCRUD.queryWordTranslates(
                "select * from Translate where (`to` = '${to.escapeSqlQuotes()}' and `plural` = '${query.escapeSqlQuotes()}')",
                arrayOf()
            ).firstOrNull()
        }
        // Example: "walked" does not end with s, so it goes straight to the pastParticiple column.
        if (translate == null && query.endsWith("ed")) {
            translate = storageCRUD.queryWordTranslates(
                "select * from Translate where `to` = '${to.escapeSqlQuotes()}' and `pastParticiple` = ?",
                arrayOf(query)
            ).firstOrNull()
        }
        // The "ing" fallback runs only when the earlier steps found nothing and is returned
        // directly.
        return if (translate == null && query.endsWith("ing")) {
            storageCRUD.queryWordTranslates(
                "select * from Translate where `to` = '${to.escapeSqlQuotes()}' and `presentParticiple` = ?",
                arrayOf(query)
            ).firstOrNull()
        } else translate
    }

    /**
     * Rewrites the given lines in one batch: it removes their Line rows, their index rows when
     * indexing is on and the Extractor rows of the first line's document, then inserts each line
     * and its segments.
     */
    fun replaceLines(lines: List<Line>, docType: Int) {
        // Read once, so every extractor of the call uses the same source-language setting for
        // detection.
        val setting = getUserSetting()
        val statements = mutableListOf<String>()
        statements.add(
            "delete from Line where `id` in ${
                lines.map {
                    it.id
                }.formatParenthesizedList()
            }"
        )
        if (osUtils.isFtsEnabled()) {
            statements.add("delete from Line_idx where rowid in ${lines.map { it.id }.formatParenthesizedList()}")
        }

        val line = lines.firstOrNull()
        // Extractor rows are cleared by the first line's docId only, which assumes all lines
        // belong to one document; a blank docId skips this delete.
        line?.docId?.takeIf { it.isBlank().not() }?.let {
            statements.add("delete from Extractor where `doc_id` = '${it.toString().escapeSqlQuotes()}'")
        }

        lines.forEachIndexed { index, line ->
            if (line.id.isBlank().not()) {
                if (line.lang.isBlank()) {
                    line.lang = "auto"
                }
                line.docType = docType
                // saveLine must run before the insert so line.extractors holds the segments
                // written below.
                saveLine(line)
                val statementLine = "insert into Line" +
                        "(`id`, `sort`, `points`, `words`, `doc_id`, `user_id`, `doc_type`, `parent_id`, `image`, `lang`, `range`, `extractor`, `timestamp`,`modify_time`,`doc_modify_time`) values " +
                        "('${
                            line.id.toString().escapeSqlQuotes()
                        }'" +
                        ", ${
                            line.sort
                        }" +
                        ", '${
                            line.points.toString().escapeSqlQuotes()
                        }', '${
                            line.words
                                .escapeSqlQuotes()
                        }'" +
                        ", '${
                            line.docId.toString().escapeSqlQuotes()
                        }'" +
                        ", '${
                            line.userId.toString().escapeSqlQuotes()
                        }'" +
                        ", ${
                            line.docType
                        }" +
                        ", '${
                            line.parentId.toString().escapeSqlQuotes()
                        }'" +
                        ", '${
                            line.image.toString().escapeSqlQuotes()
                        }'" +
                        ", '${
                            line.lang.toString().escapeSqlQuotes()
                        }', '${
                            line.range.toString().escapeSqlQuotes()
                        }'" +
                        ", '${
                            line.extractor.toString().escapeSqlQuotes()
                        }'" +
                        ", '${
                            line.timestamp.toString().escapeSqlQuotes()
                        }'" +
                        ",${
                            line.modifyTime
                        }" +
                        ",${
                            line.docModifyTime
                        }" +
                        ")"

                statements.add(
                    statementLine
                )

                line.extractors.forEach {
                    // Each segment row takes its line's id and docId, fixed doc_type and type 0,
                    // and a language detected from the segment word.
                    val str =
                        "insert into Extractor(`id`, `line_id`, `doc_id`,`doc_type`, `word`, `type`, `position`, `length`,`lang`) values" +
                                "(null, '${line.id.toString().escapeSqlQuotes()}','${line.docId.toString().escapeSqlQuotes()}',0" +
                                ", '${
                                    it.word.escapeSqlQuotes()
                                }'" +
                                ", 0, ${
                                    it.position
                                }, ${
                                    it.length
                                },'${
                                    detectLanguage(it.word, line.lang, setting.from).toString().escapeSqlQuotes()
                                }')"
                    statements.add(
                        str
                    )

                }
            }
        }

        // Every delete and insert of the call runs in this single batch, in the order queued.
        storageCRUD.execBatch(statements)

    }

    /**
     * Converts the entry to a record and inserts it; the column values are bound in the record
     * map's order, which must match the columns in the SQL buildInsertSql produces.
     */
    fun insertRecord(it: RecordEntry): Long {
        val record = it.toRecord()
        return storageCRUD.execUpdate(
            sqlBuilder.buildInsertSql(record),
            record.columns.values.toTypedArray()
        )
    }

    // ReaderRepository's names for two calls above.

    override fun deleteEntries(ids: List<String>) = removeBrowserHistory(ids)

    /**
     * Runs SqlSchema.clearStatements only; unlike flushPending it keeps the UserSetting row.
     */
    override fun flushWrites() = executeSchemaStatements()
}
