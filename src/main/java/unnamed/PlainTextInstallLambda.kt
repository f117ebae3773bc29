package unnamed

import io.ktor.client.plugins.HttpPlainText
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.charset
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.http.withCharset
import io.ktor.util.pipeline.PipelineContext

/**
 * Request interceptor installed by [HttpPlainText]: adds the Accept-Charset header
 * and wraps String bodies as text content.
 */
class PlainTextInstallLambda(val plugin: HttpPlainText) : suspend (PipelineContext<Any, HttpRequestBuilder>, Any) -> Unit {

    override suspend fun invoke(pipeline: PipelineContext<Any, HttpRequestBuilder>, body: Any) {
        val request = pipeline.context
        // Only set Accept-Charset when the request has none yet
        if (request.headers[HttpHeaders.AcceptCharset] == null) {
            request.headers[HttpHeaders.AcceptCharset] = plugin.c
        }
        // Non-String bodies pass through unchanged, but the Accept-Charset header above is still
        // added.
        if (body !is String) {
            return
        }
        val contentType = request.contentType()
        // Bodies with a content type other than text/plain are left untouched
        if (contentType != null && contentType.contentType != ContentType.Text.Plain.contentType) {
            return
        }
        // An explicit charset wins, so "text/plain; charset=UTF-16" keeps UTF-16. Otherwise
        // plugin.b is used.
        val charset = contentType?.charset() ?: plugin.b
        // A request with no content type is sent as text/plain carrying the chosen charset.
        val textType = (contentType ?: ContentType.Text.Plain).withCharset(charset)
        pipeline.proceedWith(TextContent(body, textType))
    }
}
