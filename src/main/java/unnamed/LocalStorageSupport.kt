package unnamed

import cn.dortaza.mpp.model.Extractor
import cn.dortaza.mpp.model.WordClick
import io.ktor.util.date.GMTDate
import io.ktor.util.date.plus
import kotlinx.serialization.encodeToString

// SQL and time helpers of the local store (LocalStorageRepository).

/** A model that can be written as one table row. */
typealias RecordEntry = Recordable

/** Doubles single quotes for an SQL string literal. */
@JvmName("escapeSqlQuotesOf")
fun String.escapeSqlQuotes(): String = escapeSqlQuotes(this)

/** ("a","b") as an SQL list of quoted values: ('a','b'). */
fun List<*>.formatParenthesizedList(): String = joinToQuotedSqlList(this)

/** Now, in epoch milliseconds. */
fun currentTime(): Long = getNowEpochMillis()

fun now(): GMTDate = GMTDate(getNowEpochMillis())

fun dateTimeOf(millis: Long): GMTDate = GMTDate(millis)

val GMTDate.millis: Long get() = timestamp

fun GMTDate.plusMillis(millis: Long): GMTDate = this + millis

/** Start of the day-th day counted from this date's day (1 is this day, 2 the next). */
fun GMTDate.rangeStart(day: Int): GMTDate = startOfDay() + (day - 1) * 86400000L

fun PageRecord.buildInsertRootCountSql(): String = toInsertSql()

/** Insert (or replace) of a WordClick row; times in epoch seconds as the table keeps them. */
fun WordClick.buildInsertWordClickSql(): String {
    fun q(value: Any?): String = if (value == null) "null" else "'" + value.toString().escapeSqlQuotes() + "'"
    val linesJson = lines?.let { appJson().encodeToString<List<cn.dortaza.mpp.model.Line>>(it) }
    val userTranslate = userWordTranslate?.let { appJson().encodeToString<cn.dortaza.mpp.model.WordTranslate>(it) }
    return "insert or replace into WordClick (`id`,`word`,`create_time`,`modify_time`,`ascii`,`fromLang`,`source`,`source_icon`,`remark`,`lines`,`line_id`,`user_translate`,`toLang`) values (" +
        listOf(q(id), q(word), createTime.toString(), modifyTime.toString(), ascii.toString(), q(fromLang), q(source), q(sourceIcon),
            q(remark), q(linesJson), q(lineId), q(userTranslate), q(toLang)).joinToString(",") + ")"
}

/** Builds the insert statement of a record; values are bound as arguments in column order. */
class InsertSqlBuilder {
    fun buildInsertSql(record: RecordBuilder): String =
        "insert or replace into ${record.table} (" + record.columns.keys.joinToString(",") { "`$it`" } +
            ") values (" + record.columns.keys.joinToString(",") { "?" } + ")"
}

/** One "?" placeholder per element: (?,?,?). */
fun List<*>.formatTupleList(): String = joinToString(",", "(", ")") { "?" }

/** An Extractor with the given fields, the others at their defaults. */
fun Extractor(length: Int = -1, lineId: String = "", id: String = "", docId: String = ""): Extractor =
    Extractor(id, lineId, 0, "", -1, -1, length, docId)

fun Extractor.fillId(id: String) {
    this.id = id
}

/** The translation shown for a click. */
var WordClick.wordTranslate: cn.dortaza.mpp.model.WordTranslate?
    get() = translate
    set(value) {
        translate = value
    }

/** The looked-up text of a click. */
val WordClick.query: String get() = word

/** A document known only by id (modifyTime 0, so it is always fetched). */
fun Document(id: String): cn.dortaza.mpp.model.Document {
    val document = cn.dortaza.mpp.model.Document()
    document.id = id
    return document
}

fun currentTimeMillis(): Long = System.currentTimeMillis()

/** The text with its first letter in lower case ("Apple" gives "apple"). */
fun String.toLowerCaseFirst(): String = replaceFirstChar { it.lowercase() }

internal fun resolveLanguagePair(lineLang: Language, userSetting: cn.dortaza.mpp.model.UserSetting): Pair<Language, Language> =
    getLanguagePairForLine(lineLang, userSetting)

fun detectLanguage(s: String, requestLang: String?, userLang: String): Language = detectCharLanguage(s, requestLang, userLang)

/** queryWordTranslates with text arguments. */
fun LocalDao.queryWordTranslates(sql: String, params: Array<String>): List<cn.dortaza.mpp.model.WordTranslate> =
    queryWordTranslates(sql, arrayOf<Any?>(*params))
