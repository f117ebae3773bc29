package unnamed

import io.ktor.util.date.GMTDate

// Names the Kotlin code of the data layer uses for classes that stand under another name.

/** The platform bridge, as the database and audio code name it. */
typealias DocumentExporter = OsUtils

/** A RootCountItem row, as the database helper names it. */
typealias Sortable = PageRecord

/** A RootCountItem row, as the repository interface names it. */
typealias LocalRecord = PageRecord

/** A day of word-click statistics. */
typealias CookieExpiry = GMTDate

/** A day of word-click statistics. */
typealias StatItem = GMTDate

/** Response type of the ktor client. */
typealias HttpResponse = io.ktor.client.statement.HttpResponse

/** Cookie value encoding of ktor. */
typealias CookieEncoding = io.ktor.http.CookieEncoding

/** The kotlinx JSON format the app configures (see createHttpClient). */
typealias GsonHolder = kotlinx.serialization.json.Json

/** The kotlinx JSON format the app configures (see createHttpClient). */
typealias JsonConverter = kotlinx.serialization.json.Json

/** Result of a raw request (RequestData): the ktor response. */
typealias r14 = io.ktor.client.statement.HttpResponse

/** Result of a raw request (RequestData): the ktor response. */
typealias RequestResponse = io.ktor.client.statement.HttpResponse

/** The query of GET /app/news/list. */
typealias SubjectClassQuery = SubjectQuery

/** A cookie row of the cookie table. */
typealias CookieEntry = io.ktor.http.Cookie
