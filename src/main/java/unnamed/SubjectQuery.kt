package unnamed

import java.net.URLEncoder

/**
 * Query of GET /app/news/list. action is "pull" for a refresh (newest first from cursor) or
 * "push" for loading older items; cursor is the publish time to page from. toString gives the URL
 * query string.
 */
data class SubjectQuery(
    var programId: String?,
    var subjectId: String?,
    var action: String = "push",
    var cursor: String? = null,
    var limit: Int = 20,
    var lang: String? = null
) {
    /** The kind of load the news list asked for ("pull", "more"): the action. */
    var type: String
        get() = action
        set(value) {
            action = value
        }

    /** Where a refresh came from ("pull" for the swipe); not sent. */
    var source: String? = null

    override fun toString(): String = listOf(
        "programId" to programId,
        "subjectId" to subjectId,
        "action" to action,
        "cursor" to cursor,
        "limit" to limit.toString(),
        "lang" to lang
    ).filter { it.second != null }
        .joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
}
