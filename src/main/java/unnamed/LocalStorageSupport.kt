package unnamed

import cn.dortaza.mpp.model.WordClick
import io.ktor.util.date.GMTDate
import io.ktor.util.date.plus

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
    val linesJson = lines?.let { appJson().encodeToString(kotlinx.serialization.builtins.ListSerializer(cn.dortaza.mpp.model.Line.serializer()), it) }
    val userTranslate = userWordTranslate?.let { appJson().encodeToString(cn.dortaza.mpp.model.WordTranslate.serializer(), it) }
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
