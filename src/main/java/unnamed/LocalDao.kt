/*
 * Declares the local-database access the repositories use. Each abstract query receives a whole
 * SQL statement, and some also take bound arguments. Each returns its rows as one model type, a
 * single nullable row, a count or a list of times. Every default method adds no logic and forwards
 * to one abstract member, so an implementation only has to supply the abstract ones.
 * getAllCookies, below the interface, is a top-level shortcut that reads the whole cookie table.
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
import cn.dortaza.mpp.model.WordClick
import cn.dortaza.mpp.model.WordTranslate
import io.ktor.http.Cookie

/**
 * SQL access to the local database (LocalDatabaseHelper). Each query takes complete SQL and maps
 * the rows to one model. The default methods are the names the repositories call.
 */
interface LocalDao {
    fun queryKeyWordHistories(sql: String): List<KeyWordHistory>
    fun insert(sql: String, params: Array<Any?>): Long
    fun queryUserWordAction(sql: String): UserWordAction?
    fun queryPageRecords(sql: String, os: Array<Any?>?): List<PageRecord>
    fun queryWordClicks(sql: String): List<WordClick>
    fun execSqlInTransaction(sql: String)
    fun queryBrowserHistories(sql: String): List<BrowserHistory>
    fun queryDocuments(sql: String): List<Document>
    fun queryUserDocumentAction(sql: String): UserDocumentAction?
    fun queryPageRecord(sql: String, os: Array<Any?>?): PageRecord?
    fun queryUserSetting(sql: String): UserSetting?
    fun execSqlBatch(sqls: List<String>)
    fun queryLineTranslates(sql: String, params: Array<Any?>): List<LineTranslate>
    fun queryUserLanguages(sql: String): List<UserLanguage>
    fun queryKeyValue(sql: String): KeyValue?
    fun queryLines(sql: String): List<Line>
    fun getValue(key: String): String?
    fun queryExtractors(sql: String): List<Extractor>
    fun queryModifyTimes(sql: String): List<Long>
    fun queryWordTranslates(sql: String, params: Array<Any?>): List<WordTranslate>
    fun queryCount(sql: String): Int
    fun queryCookies(sql: String): List<Cookie>

    /**
     * These three only rename. execBatch and execute both reach execSqlBatch, so a list of
     * statements runs the same way under either name.
     */
    fun execSql(sql: String) = execSqlInTransaction(sql)

    fun execBatch(sqls: List<String>) = execSqlBatch(sqls)

    fun execute(sqls: List<String>) = execSqlBatch(sqls)

    /** Runs an update or insert with bound arguments; gives the last inserted row id. */
    fun execUpdate(sql: String, args: Array<out Any?>): Long = insert(sql, arrayOf(*args))

    fun queryBrowserHistory(sql: String) = queryBrowserHistories(sql)

    fun queryKeyWordHistory(sql: String) = queryKeyWordHistories(sql)

    fun queryTimes(sql: String) = queryModifyTimes(sql)

    fun queryValue(key: String) = getValue(key)

    fun findFirstPageRecord(sql: String) = queryPageRecord(sql, null)

    fun querySingle(sql: String, args: Array<Any?>?) = queryPageRecord(sql, args)

    /**
     * A null sql falls back to reading every cookie, the same statement getAllCookies uses; any
     * other SQL must still yield cookie rows.
     */
    fun queryList(sql: String?): List<Cookie> = queryCookies(sql ?: "select * from cookie")
}

/** All stored cookies. */
fun getAllCookies(dao: LocalDao): List<Cookie> = dao.queryCookies("select * from cookie")
