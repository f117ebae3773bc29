/*
 * Stores Ktor client cookies in a local database through LocalDao by building SQL strings.
 * addCookie fills in a missing or relative path from the request path and a blank domain from the
 * request host, and forces RAW encoding. It then deletes the stored same-name cookies that match
 * the URL and inserts the new row in one execute call, so adding a cookie replaces it instead of
 * duplicating it. get returns the stored cookies that cookieMatchesUrl accepts for the URL.
 */
package unnamed

import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import unnamed.CookieEncoding
import io.ktor.http.Url

internal class CrudCookiesStorage(
    private val storageCRUD: LocalDao
) : CookiesStorage {

    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) {
        cookie.name.isBlank()
        val cookiePath = cookie.path
        // A path is kept only if it is absolute; a cookie with path "docs" set from a request to
        // /a/b is stored with path "/a/b".
        val normalizedCookie = if (cookiePath != null && cookiePath.startsWith("/")) {
            cookie
        } else {
            val path = requestUrl.encodedPath
            cookie.copy(path = path)
        }

        val fillDefaults = if (normalizedCookie.domain.isNullOrBlank()) {
            normalizedCookie.copy(domain = requestUrl.host)
        } else {
            normalizedCookie
        }

        val okCookie = fillDefaults.copy(encoding = CookieEncoding.RAW)
        // The deletes and the insert are collected into one list and sent to a single execute
        // call.
        val sqlList = ArrayList<String>()
        val targets = (getAllCookies(storageCRUD) as MutableList<Cookie>).filter {
            it.name == okCookie.name && cookieMatchesUrl(it, requestUrl)
        }

        // 已有同名，替换
        for (ck in targets) {
            // The delete is keyed by the stored cookie's own domain.
            val sql = "delete from cookie where name = '${sqlText(ck.name)}' and domain = '${sqlText(ck.domain)}\'"
            sqlList.add(sql)
        }

        // insert into cookie (`name`,`value`,`encoding`,`maxAge`,`expires`,`domain`,`path`,`secure`,`httpOnly`)
        val insertSql = "insert into cookie (`name`,`value`,`encoding`,`maxAge`,`expires`,`domain`,`path`,`secure`,`httpOnly`) values(" +
                "'${sqlText(okCookie.name)}'," +
                "'${sqlText(okCookie.value)}'," +
                "'${okCookie.encoding.name}'," +
                "'${okCookie.maxAge}'," +
                "'${okCookie.expires?.timestamp ?: 0}'," +
                "'${sqlText(okCookie.domain)}'," +
                "'${sqlText(okCookie.path)}'," +
                "'${okCookie.secure}'," +
                "'${okCookie.httpOnly}')"
        sqlList.add(insertSql)
        storageCRUD.execute(sqlList)
    }

    override suspend fun get(requestUrl: Url): List<Cookie> {
        return getAllCookies(storageCRUD).filter {
            cookieMatchesUrl(it, requestUrl)
        }
    }
    override fun close() {}

    // 转义单引号，防止 SQL 注入
    private fun sqlText(value: Any?): String = value.toString().replace("'", "''")
}
