/*
 * Suspend function object launched as a coroutine: it parses the request JSON and runs the HTTP
 * call on the IO dispatcher. It then passes the answer as a string to callback in the launching
 * context. Once the argument parses, every failure becomes statusCode 0 with the exception
 * message.
 */
package unnamed

import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Runs an ajax request of the news page natively (the page can't reach the server itself) and
 * answers with {statusCode, responseText, headers}. The argument is the request as JSON:
 * {method, url, headers, data}.
 */
class SearchRequestTask(
    private val jsArg: Any,
    @Suppress("unused") private val presenter: SearchNewsPresenter,
    private val callback: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A malformed argument throws out of this block, so callback is not called.
        val answer = withContext(Dispatchers.IO) { request(JSONObject(jsArg.toString())) }
        callback(answer.toString())
    }

    private fun request(req: JSONObject): JSONObject {
        val answer = JSONObject()
        val connection = try {
            // A missing url, a malformed URL, or a non-HTTP scheme that fails the cast all return
            // early here.
            URL(req.getString("url")).openConnection() as HttpURLConnection
        } catch (e: Exception) {
            // The page gets status 0 and the reason.
            answer.put("statusCode", 0)
            answer.put("responseText", e.message ?: "")
            return answer
        }
        try {
            connection.requestMethod = req.optString("method", "GET").uppercase()
            // This is set before the page's headers, so a Content-Type among them overrides it.
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8")
            req.optJSONObject("headers")?.let { headers ->
                headers.keys().forEach { connection.setRequestProperty(it, headers.getString(it)) }
            }
            val data = req.opt("data")
            // GET never sends a body. For example, method "post" becomes POST and writes
            // data.toString() as UTF-8 bytes.
            if (data != null && data != JSONObject.NULL && connection.requestMethod != "GET") {
                connection.doOutput = true
                connection.outputStream.use { it.write(data.toString().toByteArray()) }
            }
            val status = connection.responseCode
            // Error statuses carry their body on errorStream, which may be null; a null stream
            // gives an empty responseText.
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            answer.put("statusCode", status)
            answer.put("responseText", stream?.bufferedReader()?.use { it.readText() } ?: "")
            val headers = JSONObject()
            // The status line's null key is skipped, and repeated headers are joined with commas.
            connection.headerFields.forEach { (key, values) -> if (key != null) headers.put(key, values.joinToString(",")) }
            answer.put("headers", headers)
        } catch (e: Exception) {
            // The page gets status 0 and the reason.
            answer.put("statusCode", 0)
            answer.put("responseText", e.message ?: "")
        } finally {
            connection.disconnect()
        }
        return answer
    }
}
