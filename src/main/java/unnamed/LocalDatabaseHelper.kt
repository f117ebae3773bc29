/*
 * Runs the LocalDao storage operations against a WCDB SQLite database. Callers pass finished SQL
 * text. Each query method opens a cursor on readableDatabase, looks up its column indices by name
 * before reading any row, copies each row into a model object, and closes the cursor. Writes go
 * through writableDatabase: insert returns the new rowid, while the single-statement and batch
 * paths run inside a transaction that is rolled back when any statement throws. The shared logger
 * field, when set and in debug mode, only reports SQL that contains the literal text 'null';
 * execution goes ahead either way.
 */
package unnamed

import android.content.Context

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
import cn.dortaza.mpp.model.WordClick
import cn.dortaza.mpp.model.WordTranslate

import com.tencent.wcdb.database.SQLiteDatabase

import io.ktor.http.Cookie
import unnamed.CookieEncoding
import io.ktor.util.date.GMTDate

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Adds the read and write methods of LocalDao on top of DatabaseOpenHelper, passing null as the
 * cursor factory. Every method opens its own cursor or transaction, so no cursor state is shared
 * between calls.
 */
class LocalDatabaseHelper(
    context: Context,
    name: String,
    version: Int
) :
    DatabaseOpenHelper(context, name, null, version), LocalDao {

    // 用来检测 sql 中是否含有 null 空，并打印日志
    @JvmField var logger: DocumentExporter? = null

    /**
     * Runs each statement from SqlSchema.createStatements in list order. If the database passed in
     * is null, nothing runs. If one statement throws, the statements after it are not run.
     */
    override fun clearTables(database: SQLiteDatabase?) {
        val drops = SqlSchema.createStatements
        for (s in drops) {
            database?.execSQL(s, null, null)
        }
    }

    /**
     * Returns an empty list when the query yields no rows. The SQL must select columns named
     * create_time and title, or getColumnIndexOrThrow throws before any row is read.
     */
    override fun queryKeyWordHistories(sql: String): List<KeyWordHistory> {
        val list = mutableListOf<KeyWordHistory>()

        // No bind arguments are passed, so any values must already be written into the SQL text.
        val cursor = readableDatabase.rawQuery(sql, null)
        // Column indices are resolved once, before the loop, so each row costs only positional
        // reads.
        val createTime = cursor.getColumnIndexOrThrow("create_time")
        val title = cursor.getColumnIndexOrThrow("title")
        while (cursor.moveToNext()) {
            val item = KeyWordHistory()
            item.createTime = cursor.getLong(createTime)
            item.title = cursor.getString(title)
            list.add(item)
        }
        cursor.close()
        return list

    }

    /**
     * Runs one insert statement with bound parameters and returns the rowid reported by
     * last_insert_rowid. If no row comes back from that call, it returns 0.
     */
    override fun insert(sql: String, params: Array<Any?>): Long {
        // This check only logs. A statement containing 'null' still runs.
        if (logger?.isDebug() == true && sql.contains("'null'")) {
            logger?.log(" " + sql + " 不能包含 null 空")
        }
        // 插入的数据可能会包含重复的 0 -> id，需要弄成 null，数据库才能自动设置 id
        if (params.isNotEmpty() && (params[0] == 0L || params[0] == 0 || params[0] == "")) {
            // Only the values 0L, 0 and "" are replaced. For example, [0L, "a"] becomes [null,
            // "a"], while 0.0 or "0" stay as they are. The caller's array itself is changed.
            params[0] = null
        }
        // The statement runs outside any explicit transaction, so it commits as soon as it
        // completes.
        writableDatabase.execSQL(sql, params, null)

        var id = 0L
        // Reads the rowid of the most recent insert right after the execSQL above. Any insert that
        // runs between the two calls would change the value returned.
        val cursor = readableDatabase.rawQuery("select last_insert_rowid()", null)
        // Moves to position 0, so only the first result row is read.
        if (cursor.moveToPosition(0)) {
            id = cursor.getLong(0)
        }
        cursor.close()

        return id
    }

    /**
     * Returns only the first matching row, or null when there is none. The SQL must select id,
     * create_time, edit_state and word_id.
     */
    override fun queryUserWordAction(sql: String): UserWordAction? {
        var record: UserWordAction? = null
        val cursor = readableDatabase.rawQuery(sql, null)
        val id = cursor.getColumnIndexOrThrow("id")
        val createTime = cursor.getColumnIndexOrThrow("create_time")
        val editState = cursor.getColumnIndexOrThrow("edit_state")
        val wordId = cursor.getColumnIndexOrThrow("word_id")
        // Uses "if" rather than a loop, so any extra rows are ignored.
        if (cursor.moveToNext()) {
            val actionId = cursor.getString(id)
            val time = cursor.getLong(createTime)
            val state = cursor.getInt(editState)
            val wordid = cursor.getString(wordId)

            val action = UserWordAction()
            action.createTime = time
            action.editState = state
            action.wordId = wordid
            action.actionId = actionId

            record = action
        }
        cursor.close()
        return record
    }

    /**
     * The os array is bound as the query arguments. Each row becomes a Sortable. The SQL must
     * alias its columns exactly as read here, including firstParma, createTime and updateTime.
     */
    override fun queryPageRecords(sql: String, os: Array<Any?>?): List<Sortable> {
        val records = mutableListOf<Sortable>()
        val cursor = readableDatabase.rawQuery(sql, os)
        val title = cursor.getColumnIndexOrThrow("title")
        // The column name firstParma must match the alias in the caller's SQL letter for letter.
        val firstParam = cursor.getColumnIndexOrThrow("firstParma")
        val params = cursor.getColumnIndexOrThrow("params")
        val createTime = cursor.getColumnIndexOrThrow("createTime")
        val updateTime = cursor.getColumnIndexOrThrow("updateTime")
        val pageType = cursor.getColumnIndexOrThrow("pageType")
        val state = cursor.getColumnIndexOrThrow("state")
        val rootPageKey = cursor.getColumnIndexOrThrow("rootPageKey")
        val currentPageKey = cursor.getColumnIndexOrThrow("currentPageKey")

        while (cursor.moveToNext()) {
            val pageTitle = cursor.getString(title)
            val param = cursor.getString(firstParam)
            val rootKey = cursor.getString(rootPageKey)
            val pageState = cursor.getInt(state)
            val pageParams = cursor.getString(params)
            val type = cursor.getString(pageType)
            val current = cursor.getString(currentPageKey)
            val create = cursor.getLong(createTime)
            val update = cursor.getLong(updateTime)

            val record = Sortable()
            record.title = pageTitle
            record.firstParam = param
            record.currentPageKey = current
            record.rootPageKey = rootKey
            record.pageType = type
            record.state = pageState
            record.params = pageParams
            record.createTime = create
            record.updateTime = update
            records.add(record)
        }
        cursor.close()

        return records
    }

    /**
     * Builds a WordClick from each row. Two columns are read back from JSON text: user_translate
     * becomes a WordTranslate, and lines becomes a list of Line. A JSON decoding error propagates
     * to the caller, and the cursor is left open.
     */
    override fun queryWordClicks(sql: String): List<WordClick> {
        val clicks = mutableListOf<WordClick>()
        val cursor = readableDatabase.rawQuery(sql, null)
        val id = cursor.getColumnIndexOrThrow("id")
        val word = cursor.getColumnIndexOrThrow("word")
        val createTime = cursor.getColumnIndexOrThrow("create_time")
        val modifyTime = cursor.getColumnIndexOrThrow("modify_time")
        val lang = cursor.getColumnIndexOrThrow("fromLang")
        val to = cursor.getColumnIndexOrThrow("toLang")
        val ascii = cursor.getColumnIndexOrThrow("ascii")
        val source = cursor.getColumnIndexOrThrow("source")
        val sourceIcon = cursor.getColumnIndexOrThrow("source_icon")
        val remark = cursor.getColumnIndexOrThrow("remark")
        val userTranslate = cursor.getColumnIndexOrThrow("user_translate")
        val linesIndex = cursor.getColumnIndexOrThrow("lines")
        val lineId = cursor.getColumnIndexOrThrow("line_id")
        while (cursor.moveToNext()) {
            val wordId = cursor.getString(id)
            // Leading and trailing whitespace is removed from the stored word, so " cat " comes
            // back as "cat".
            val searchText = cursor.getString(word).trim()
            val fromLang = cursor.getString(lang)
            val create = cursor.getLong(createTime)
            val modify = cursor.getLong(modifyTime)
            val ascik = cursor.getInt(ascii)
            val toLang = cursor.getString(to)
            val originalText = cursor.getString(source)
            val icon = cursor.getString(sourceIcon)
            val wordRemark = cursor.getString(remark)
            val item = WordClick(
                wordId,
                searchText,
                create,
                modify,
                ascik,
                fromLang,
                toLang,
                originalText,
                icon,
                wordRemark
            )
            // lineId is set after construction, because the WordClick constructor call here takes
            // no line id argument.
            item.lineId = cursor.getString(lineId)
            // A SQL NULL in user_translate leaves the user translation unset, instead of decoding
            // JSON null.
            val userTranslateValue = cursor.getString(userTranslate)
            if (userTranslateValue != null) {
                // The declared type is nullable, so the stored JSON text null decodes to a null
                // WordTranslate without throwing.
                val wordTranslate = Json.decodeFromString<WordTranslate?>(userTranslateValue)
                item.setUserWordTranslate(wordTranslate)
            }
            val linesValue = cursor.getString(linesIndex)
            if (linesValue != null) {
                // The value must be a JSON array of Line objects. For example, "[]" gives an empty
                // list, which is still passed to setLines.
                val lines = Json.decodeFromString<List<Line>>(linesValue)
                item.setLines(lines)
            }
            clicks.add(item)
        }
        cursor.close()

        return clicks

    }

    /**
     * Runs one statement inside a transaction. An exception is printed and swallowed, so the
     * caller gets no signal that the statement failed.
     */
    override fun execSqlInTransaction(sql: String) {
        if (logger?.isDebug() == true && sql.contains("'null'")) {
            logger?.log(" " + sql + " 不能包含 null 空")
        }
        // writableDatabase is read once and kept in a local, so the transaction begins and ends on
        // the same object.
        val database = writableDatabase
        database.beginTransaction()
        try {
            database.execSQL(sql, null, null)
            // Only reached when execSQL returns normally. When it throws, endTransaction rolls the
            // change back.
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            // Catches Exception only, so an Error thrown from execSQL still propagates after
            // endTransaction runs.
            e.printStackTrace()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Builds one BrowserHistory per row from the id, create_time, title and url columns.
     */
    override fun queryBrowserHistories(sql: String): List<BrowserHistory> {
        val histories = mutableListOf<BrowserHistory>()
        val cursor = readableDatabase.rawQuery(sql, null)
        val id = cursor.getColumnIndexOrThrow("id")
        val createTime = cursor.getColumnIndexOrThrow("create_time")
        val title = cursor.getColumnIndexOrThrow("title")
        val url = cursor.getColumnIndexOrThrow("url")

        while (cursor.moveToNext()) {

            histories.add(BrowserHistory().apply {
                this.id = cursor.getString(id)
                // create_time is read as text here, not as a long as in the other queries.
                this.createTime = cursor.getString(createTime)
                this.title = cursor.getString(title)
                this.url = cursor.getString(url)
            })
        }
        cursor.close()
        return histories
    }

    /**
     * Builds one Document per row. The fields local, videoUrl, fromUrl and noteContent are set
     * after construction, because the constructor call takes only seven values.
     */
    override fun queryDocuments(sql: String): List<Document> {
        val result = mutableListOf<Document>()
        // An empty argument array is passed, so the SQL must contain no ? placeholders.
        val cursor = readableDatabase.rawQuery(sql, arrayOf())
        val id = cursor.getColumnIndexOrThrow("id")
        val userId = cursor.getColumnIndexOrThrow("user_id")
        val title = cursor.getColumnIndexOrThrow("title")
        val createTime = cursor.getColumnIndexOrThrow("create_time")
        val modifyTime = cursor.getColumnIndexOrThrow("modify_time")
        val image = cursor.getColumnIndexOrThrow("image")
        val local = cursor.getColumnIndexOrThrow("local")
        val type = cursor.getColumnIndexOrThrow("type")
        val fromUrl = cursor.getColumnIndexOrThrow("from_url")
        val noteContent = cursor.getColumnIndexOrThrow("note_content")
        val videoUrl = cursor.getColumnIndexOrThrow("video_url")
        while (cursor.moveToNext()) {
            val docId = cursor.getString(id)
            val userIdValue = cursor.getString(userId)
            val titleValue = cursor.getString(title)
            val create = cursor.getLong(createTime)
            val modify = cursor.getLong(modifyTime)
            val imageValue = cursor.getString(image)
            val localValue = cursor.getString(local)
            val typeValue = cursor.getInt(type)
            val noteContentValue = cursor.getString(noteContent)
            val fromUrlValue = cursor.getString(fromUrl)
            val videoUrlValue = cursor.getString(videoUrl)
            val doc = Document(
                docId,
                imageValue,
                titleValue,
                create,
                modify,
                typeValue,
                userIdValue
            )
            doc.local = localValue
            doc.videoUrl = videoUrlValue
            doc.setFromUrl(fromUrlValue)
            doc.noteContent = noteContentValue
            result.add(doc)
        }
        cursor.close()

        return result
    }

    /**
     * Returns the first row as a UserDocumentAction with its patch text, or null when the query
     * returns no rows.
     */
    override fun queryUserDocumentAction(sql: String): UserDocumentAction? {
        var record: UserDocumentAction? = null
        val cursor = readableDatabase.rawQuery(sql, null)
        val id = cursor.getColumnIndexOrThrow("id")
        val patch = cursor.getColumnIndexOrThrow("patch")
        val createTime = cursor.getColumnIndexOrThrow("create_time")
        val editState = cursor.getColumnIndexOrThrow("edit_state")
        val docId = cursor.getColumnIndexOrThrow("doc_id")
        if (cursor.moveToNext()) {
            val actionId = cursor.getString(id)
            val patchValue = cursor.getString(patch)
            val createValue = cursor.getLong(createTime)
            val editStateValue = cursor.getInt(editState)
            val docIdValue = cursor.getString(docId)
            val action = UserDocumentAction()
            action.actionId = actionId
            action.docId = docIdValue
            action.patch = patchValue
            action.editState = editStateValue
            action.createTime = createValue
            record = action

        }
        cursor.close()
        return record
    }

    /**
     * The single-row form of queryPageRecords: it takes the same column names and bound arguments,
     * but returns only the first row, or null.
     */
    override fun queryPageRecord(sql: String, os: Array<Any?>?): Sortable? {
        val cursor = readableDatabase.rawQuery(sql, os)
        val title = cursor.getColumnIndexOrThrow("title")
        val firstParam = cursor.getColumnIndexOrThrow("firstParma")
        val params = cursor.getColumnIndexOrThrow("params")
        val createTime = cursor.getColumnIndexOrThrow("createTime")
        val updateTime = cursor.getColumnIndexOrThrow("updateTime")
        val pageType = cursor.getColumnIndexOrThrow("pageType")
        val state = cursor.getColumnIndexOrThrow("state")
        val rootPageKey = cursor.getColumnIndexOrThrow("rootPageKey")
        val currentPageKey = cursor.getColumnIndexOrThrow("currentPageKey")
        // The cursor is closed on both paths: inside this branch before the early return, and
        // after the branch when no row exists.
        if (cursor.moveToNext()) {
            val pageTitle = cursor.getString(title)
            val param = cursor.getString(firstParam)
            val root = cursor.getString(rootPageKey)
            val pageState = cursor.getInt(state)
            val pageParam = cursor.getString(params)
            val pageTypeValue = cursor.getString(pageType)
            val currentPageKeyValue = cursor.getString(currentPageKey)
            val create = cursor.getLong(createTime)
            val update = cursor.getLong(updateTime)
            // All values are copied into locals before closing, because the cursor cannot be read
            // after close.
            cursor.close()

            val pageRecord = Sortable()
            pageRecord.title = pageTitle
            pageRecord.firstParam = param
            pageRecord.state = pageState
            pageRecord.params = pageParam
            pageRecord.currentPageKey = currentPageKeyValue
            pageRecord.rootPageKey = root
            pageRecord.pageType = pageTypeValue
            pageRecord.createTime = create
            pageRecord.updateTime = update
            return pageRecord
        }
        cursor.close()

        return null
    }

    /**
     * Unlike the other queries, column indices are looked up only after a row is found. An empty
     * result therefore returns null even if the SQL lacks the expected columns.
     */
    override fun queryUserSetting(sql: String): UserSetting? {
        val cursor = readableDatabase.rawQuery(sql, null)
        if (cursor.moveToNext()) {
            // The columns named from and to are SQL keywords, so the caller's SQL has to quote
            // them for these lookups to match.
            val userName = cursor.getColumnIndexOrThrow("userName")
            val country = cursor.getColumnIndexOrThrow("country")
            val from = cursor.getColumnIndexOrThrow("from")
            val language = cursor.getColumnIndexOrThrow("language")
            val platform = cursor.getColumnIndexOrThrow("platform")
            val to = cursor.getColumnIndexOrThrow("to")
            val userId = cursor.getColumnIndexOrThrow("userID")
            val headImgUrl = cursor.getColumnIndexOrThrow("headimgurl")
            val openId = cursor.getColumnIndexOrThrow("openId")
            val isUserHint = cursor.getColumnIndexOrThrow("isUserHint")
            val userNameValue = cursor.getString(userName)
            val countryValue = cursor.getString(country)
            val fromValue = cursor.getString(from)
            val languageValue = cursor.getString(language)
            val platformValue = cursor.getString(platform)
            val toValue = cursor.getString(to)
            val userIdValue = cursor.getString(userId)
            val headImgUrlValue = cursor.getString(headImgUrl)
            val openIdValue = cursor.getString(openId)
            cursor.getInt(isUserHint)
            cursor.close()
            // language and country go into the constructor. The remaining values are applied
            // through setters and properties.
            val setting = UserSetting(languageValue, countryValue)
            setting.setFrom(fromValue)
            setting.setTo(toValue)
            setting.setPlatform(platformValue)
            setting.userId = userIdValue
            setting.userName = userNameValue
            setting.headImgUrl = headImgUrlValue
            setting.openId = openIdValue

            return setting

        }
        cursor.close()
        return null

    }

    /**
     * Runs all statements in one transaction. If any statement throws, every earlier statement in
     * the list is rolled back too, and the exception is only printed.
     */
    override fun execSqlBatch(sqls: List<String>) {
        // 检查 sql 中是否含有 null 空
        if (logger?.isDebug() == true && sqls.any { it.contains("'null'") }) {
            // The message does not say which statement contained 'null'.
            logger?.log(" sql 不能包含 null 空")
        }
        // Using one connection and one transaction for the whole list means that N statements
        // commit together, instead of N times.
        val database = writableDatabase
        database.beginTransaction()
        try {
            // Statements run in list order, so later statements can rely on the effects of earlier
            // ones.
            for (sql in sqls) {
                database.execSQL(sql, null, null)
            }
            // Skipped when any execSQL throws, which makes endTransaction roll back the whole
            // batch.
            database.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Binds params to the query and maps each row to a LineTranslate. The SQL must select every
     * column named here, including the quoted keywords to, from, rank and query.
     */
    override fun queryLineTranslates(sql: String, params: Array<Any?>): List<LineTranslate> {
        val translates = mutableListOf<LineTranslate>()
        // Unlike rawQuery below, the params array is handed over as it is, with no toString
        // conversion.
        val cursor = readableDatabase.rawQuery(sql, params)
        val to = cursor.getColumnIndexOrThrow("to")
        val explains = cursor.getColumnIndexOrThrow("explains")
        val rank = cursor.getColumnIndexOrThrow("rank")
        val ukPhonetic = cursor.getColumnIndexOrThrow("ukPhonetic")
        val usPhonetic = cursor.getColumnIndexOrThrow("usPhonetic")
        val id = cursor.getColumnIndexOrThrow("id")
        val platform = cursor.getColumnIndexOrThrow("platform")
        val translation = cursor.getColumnIndexOrThrow("translation")
        val query = cursor.getColumnIndexOrThrow("query")
        val from = cursor.getColumnIndexOrThrow("from")
        while (cursor.moveToNext()) {
            val toValue = cursor.getString(to)
            val explainsValue = cursor.getString(explains)
            val rankValue = cursor.getInt(rank)
            val ukPhoneticValue = cursor.getString(ukPhonetic)
            val usPhoneticValue = cursor.getString(usPhonetic)
            val idValue = cursor.getLong(id)
            val platformValue = cursor.getString(platform)
            val translationValue = cursor.getString(translation)
            val queryValue = cursor.getString(query)
            val fromValue = cursor.getString(from)

            val trans = LineTranslate()
            trans.to = toValue
            trans.explains = explainsValue
            trans.rank = rankValue
            trans.ukPhonetic = ukPhoneticValue
            trans.usPhonetic = usPhoneticValue
            trans.id = idValue
            trans.platform = platformValue
            trans.translation = translationValue
            trans.query = queryValue
            trans.from = fromValue
            translates.add(trans)
        }
        cursor.close()
        return translates
    }

    /**
     * Builds a UserLanguage from each row's language and count columns, for example from a grouped
     * count query. The list keeps the row order of the SQL.
     */
    override fun queryUserLanguages(sql: String): List<UserLanguage> {
        val languages = mutableListOf<UserLanguage>()
        val cursor = readableDatabase.rawQuery(sql, null)
        val language = cursor.getColumnIndexOrThrow("language")
        val count = cursor.getColumnIndexOrThrow("count")
        while (cursor.moveToNext()) {
            val languageValue = cursor.getString(language)
            val countValue = cursor.getInt(count)
            val userLanguage = UserLanguage()
            userLanguage.setCount(countValue)
            userLanguage.language = languageValue
            languages.add(userLanguage)
        }
        cursor.close()

        return languages
    }

    /**
     * Returns the first row as a KeyValue, with expires read as a long, or null when no row
     * matches.
     */
    override fun queryKeyValue(sql: String): KeyValue? {
        val cursor = readableDatabase.rawQuery(sql, null)
        val key = cursor.getColumnIndexOrThrow("key")
        val value = cursor.getColumnIndexOrThrow("value")
        val expires = cursor.getColumnIndexOrThrow("expires")
        // Only the first row is read. If several rows share a key, the SQL's own ordering decides
        // which one is returned.
        if (cursor.moveToNext()) {
            val keyValue = KeyValue()
            keyValue.key = cursor.getString(key)
            keyValue.value = cursor.getString(value)
            keyValue.expires = cursor.getLong(expires)
            cursor.close()
            return keyValue
        }
        cursor.close()

        return null
    }

    /**
     * Builds one Line per row from fourteen columns. Several fields go through setters and the
     * rest through properties.
     */
    override fun queryLines(sql: String): List<Line> {
        val lines = mutableListOf<Line>()
        val cursor = readableDatabase.rawQuery(sql, null)
        val id = cursor.getColumnIndexOrThrow("id")
        val docId = cursor.getColumnIndexOrThrow("doc_id")
        val docType = cursor.getColumnIndexOrThrow("doc_type")
        val parentId = cursor.getColumnIndexOrThrow("parent_id")
        val points = cursor.getColumnIndexOrThrow("points")
        val sort = cursor.getColumnIndexOrThrow("sort")
        val words = cursor.getColumnIndexOrThrow("words")
        val image = cursor.getColumnIndexOrThrow("image")
        val range = cursor.getColumnIndexOrThrow("range")
        val lang = cursor.getColumnIndexOrThrow("lang")
        val extractor = cursor.getColumnIndexOrThrow("extractor")
        val timestamp = cursor.getColumnIndexOrThrow("timestamp")
        val modifyTime = cursor.getColumnIndexOrThrow("modify_time")
        val docModifyTime = cursor.getColumnIndexOrThrow("doc_modify_time")
        while (cursor.moveToNext()) {
            val idValue = cursor.getString(id)
            val docIdValue = cursor.getString(docId)
            val docTypeValue = cursor.getInt(docType)
            val parentIdValue = cursor.getString(parentId)
            val pointsValue = cursor.getString(points)
            // sort is read as a double, so fractional sort values such as 1.5 keep their order
            // position.
            val sortValue = cursor.getDouble(sort)
            val wordsValue = cursor.getString(words)
            val imageValue = cursor.getString(image)
            val rangeValue = cursor.getString(range)
            val langValue = cursor.getString(lang)
            val extractorValue = cursor.getString(extractor)
            val timestampValue = cursor.getString(timestamp)
            val modifyTimeValue = cursor.getLong(modifyTime)
            val docModifyTimeValue = cursor.getLong(docModifyTime)

            // Only the id goes into the constructor. Every other column is applied afterwards.
            val line = Line(idValue)
            line.setDocId(docIdValue)
            line.docType = docTypeValue
            line.setParentId(parentIdValue)
            line.setPoints(pointsValue)
            line.sort = sortValue
            line.setWords(wordsValue)
            line.image = imageValue
            line.range = rangeValue
            line.setLang(langValue)
            line.extractor = extractorValue
            line.timestamp = timestampValue
            line.setDocModifyTime(docModifyTimeValue)
            line.modifyTime = modifyTimeValue
            lines.add(line)
        }
        cursor.close()

        return lines
    }

    // 参数按字符串绑定，没有参数时不绑定
    fun rawQuery(sql: String, params: Array<Any?>): android.database.Cursor {
        // Returns an open cursor; the caller must close it.
        val database = readableDatabase
        // An empty array is replaced by null, so a query without placeholders gets no bind
        // arguments.
        return if (params.isEmpty()) {
            database.rawQuery(sql, null)
        } else {
            // Each element becomes text through toString. For example, [5, null] is bound as ["5",
            // "null"], so a null is matched as the four-letter string, not as SQL NULL.
            database.rawQuery(sql, params.map { it.toString() }.toTypedArray())
        }
    }

    /**
     * Looks up one key in the KeyValue table using a bound parameter. It returns null both when no
     * row exists and when the row's value is SQL NULL.
     */
    override fun getValue(key: String): String? {
        var result: String? = null
        // The key is bound through ?, not joined into the text, so quotes inside the key need no
        // escaping.
        val sql = "select * from KeyValue where key = ?"
        val cursor = readableDatabase.rawQuery(sql, arrayOf(key))
        val value = cursor.getColumnIndexOrThrow("value")
        if (cursor.moveToNext()) {
            // The isNull check separates a stored NULL from a stored string; only a non-null value
            // is copied.
            if (!cursor.isNull(value)) {
                result = cursor.getString(value)
            }
        }
        cursor.close()
        return result
    }

    /**
     * Builds an Extractor from each row. line_id, type, position and length are passed through
     * unchanged.
     */
    override fun queryExtractors(sql: String): List<Extractor> {
        val extractors = mutableListOf<Extractor>()
        val cursor = readableDatabase.rawQuery(sql, null)
        val id = cursor.getColumnIndexOrThrow("id")
        val lineId = cursor.getColumnIndexOrThrow("line_id")
        val docType = cursor.getColumnIndexOrThrow("doc_type")
        val docId = cursor.getColumnIndexOrThrow("doc_id")
        val length = cursor.getColumnIndexOrThrow("length")
        val position = cursor.getColumnIndexOrThrow("position")
        val word = cursor.getColumnIndexOrThrow("word")
        val type = cursor.getColumnIndexOrThrow("type")
        while (cursor.moveToNext()) {
            val idValue = cursor.getString(id)
            val lineIdValue = cursor.getString(lineId)
            val lengthValue = cursor.getInt(length)
            val positionValue = cursor.getInt(position)
            val wordValue = cursor.getString(word)
            val typeValue = cursor.getInt(type)
            // A NULL doc_id becomes "", so Extractor always receives a non-null string here.
            val docIdValue = cursor.getString(docId) ?: ""
            val docTypeValue = cursor.getInt(docType)
            val extractor = Extractor(
                idValue,
                lineIdValue,
                docTypeValue,
                wordValue,
                typeValue,
                positionValue,
                lengthValue,
                docIdValue
            )
            extractors.add(extractor)
        }
        cursor.close()
        return extractors
    }

    /**
     * Collects the modify_time column of every row, in the order the SQL returns them.
     */
    override fun queryModifyTimes(sql: String): List<Long> {
        val times = mutableListOf<Long>()
        val cursor = readableDatabase.rawQuery(sql, null)
        val modifyTime = cursor.getColumnIndexOrThrow("modify_time")
        while (cursor.moveToNext()) {
            times.add(cursor.getLong(modifyTime))
        }
        cursor.close()
        return times
    }

    /**
     * Binds params and builds a WordTranslate from each row. When a row's query column is NULL,
     * the bound parameter at the same position is used in its place.
     */
    override fun queryWordTranslates(sql: String, params: Array<Any?>): List<WordTranslate> {
        val translates = mutableListOf<WordTranslate>()
        val cursor = readableDatabase.rawQuery(sql, params)
        val rank = cursor.getColumnIndexOrThrow("rank")
        val thirdPers = cursor.getColumnIndexOrThrow("thirdPers")
        val id = cursor.getColumnIndexOrThrow("id")
        val explains = cursor.getColumnIndexOrThrow("explains")
        val plural = cursor.getColumnIndexOrThrow("plural")
        val superlative = cursor.getColumnIndexOrThrow("superlative")
        val to = cursor.getColumnIndexOrThrow("to")
        val wordClass = cursor.getColumnIndexOrThrow("wordClass")
        val comparative = cursor.getColumnIndexOrThrow("comparative")
        val from = cursor.getColumnIndexOrThrow("from")
        val speakUrl = cursor.getColumnIndexOrThrow("speakUrl")
        val pastParticiple = cursor.getColumnIndexOrThrow("pastParticiple")
        val query = cursor.getColumnIndexOrThrow("query")
        val usPhonetic = cursor.getColumnIndexOrThrow("usPhonetic")
        val presentParticiple = cursor.getColumnIndexOrThrow("presentParticiple")
        val translation = cursor.getColumnIndexOrThrow("translation")
        val ukPhonetic = cursor.getColumnIndexOrThrow("ukPhonetic")
        val past = cursor.getColumnIndexOrThrow("PAST_SIMPLE")
        val platform = cursor.getColumnIndexOrThrow("platform")
        // index counts every row read, not only rows with a NULL query, so row i maps to
        // params[i].
        var index = 0
        while (cursor.moveToNext()) {
            val rankValue = cursor.getInt(rank)
            val thirdPersValue = cursor.getString(thirdPers)
            val idValue = cursor.getLong(id)
            val explainsValue = cursor.getString(explains)
            val pluralValue = cursor.getString(plural)
            val superlativeValue = cursor.getString(superlative)
            val toValue = cursor.getString(to)
            val wordClassValue = cursor.getString(wordClass)
            val comparativeValue = cursor.getString(comparative)
            val fromValue = cursor.getString(from)
            val speakUrlValue = cursor.getString(speakUrl)
            val pastParticipleValue = cursor.getString(pastParticiple)
            var queryValue = cursor.getString(query)
            if (queryValue == null) {
                // Row positions pair with parameter positions. For example, with params ["apple",
                // "pear"], a second row whose query is NULL gets "pear". This needs params to have
                // at least as many entries as the row position of any such row.
                queryValue = params[index].toString()
            }
            val usPhoneticValue = cursor.getString(usPhonetic)
            val presentParticipleValue = cursor.getString(presentParticiple)
            val translationValue = cursor.getString(translation)
            val ukPhoneticValue = cursor.getString(ukPhonetic)
            val pastValue = cursor.getString(past)
            val platformValue = cursor.getString(platform)
            // The stored id is converted to text. Before it is stored, "<a.>" in the translation
            // is rewritten to "a.", and the tenth constructor argument is always null.
            translates.add(
                WordTranslate(
                    idValue.toString(),
                    platformValue,
                    queryValue,
                    fromValue,
                    toValue,
                    translationValue.replace("<a.>", "a."),
                    explainsValue,
                    ukPhoneticValue,
                    usPhoneticValue,
                    null,
                    speakUrlValue,
                    wordClassValue,
                    pluralValue,
                    thirdPersValue,
                    pastValue,
                    presentParticipleValue,
                    pastParticipleValue,
                    comparativeValue,
                    superlativeValue,
                    rankValue
                )
            )
            // Incremented at the end of each row, so the first row uses params[0].
            index++
        }
        cursor.close()

        return translates
    }

    /**
     * Returns the first column of the first row as an Int, for example the result of a count(*)
     * query. When no row comes back, it returns 0.
     */
    override fun queryCount(sql: String): Int {
        var count = 0
        // An empty argument array is passed, so the count SQL must carry its values inline.
        val cursor = readableDatabase.rawQuery(sql, arrayOf())
        if (cursor.moveToNext()) {
            // The column is read by position 0, so the SQL may name or alias it any way.
            count = cursor.getInt(0)
        }
        cursor.close()
        return count
    }

    /**
     * Rebuilds Ktor Cookie objects from stored rows. secure and httpOnly are stored as integers,
     * and expires as a GMT timestamp long.
     */
    override fun queryCookies(sql: String): List<Cookie> {
        val result = mutableListOf<Cookie>()
        val cursor = readableDatabase.rawQuery(sql, null)
        val name = cursor.getColumnIndexOrThrow("name")
        val value = cursor.getColumnIndexOrThrow("value")
        val encoding = cursor.getColumnIndexOrThrow("encoding")
        val maxAge = cursor.getColumnIndexOrThrow("maxAge")
        val expires = cursor.getColumnIndexOrThrow("expires")
        val domain = cursor.getColumnIndexOrThrow("domain")
        val path = cursor.getColumnIndexOrThrow("path")
        val secure = cursor.getColumnIndexOrThrow("secure")
        val httpOnly = cursor.getColumnIndexOrThrow("httpOnly")

        while (cursor.moveToNext()) {
            val nameValue = cursor.getString(name)
            val domainValue = cursor.getString(domain)
            val encodingValue = cursor.getString(encoding)
            val expiresValue = cursor.getLong(expires)
            // Only the value 1 means true. 0, 2 and NULL all give false.
            val httpOnlyValue = cursor.getInt(httpOnly) == 1
            val maxAgeValue = cursor.getInt(maxAge)
            val pathValue = cursor.getString(path)
            val secureValue = cursor.getInt(secure) == 1
            val valueValue = cursor.getString(value)
            // The stored encoding text is turned back into a value through CookieEncoding.valueOf,
            // so the column has to hold a name that lookup accepts.
            val cookieEncoding = CookieEncoding.valueOf(encodingValue)
            // The expires column is treated as a timestamp for GMTDate. For example, 0 gives the
            // start of the epoch.
            val date = GMTDate(expiresValue)
            val cookie = Cookie(
                nameValue,
                valueValue,
                cookieEncoding,
                maxAgeValue,
                date,
                domainValue,
                pathValue,
                secureValue,
                httpOnlyValue
            )
            result.add(cookie)
        }
        cursor.close()

        return result
    }


}
