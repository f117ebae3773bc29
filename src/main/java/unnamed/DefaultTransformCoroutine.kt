/*
 * Converts a request body into Ktor OutgoingContent according to its runtime type. Strings become
 * text, plain by default. Byte arrays, channels and input streams get wrapper classes, and
 * OutgoingContent passes through unchanged. It also adds a wildcard Accept header when none is
 * set.
 */
package unnamed

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import java.io.InputStream

/**
 * 默认请求内容类型转换器
 */
internal suspend fun PipelineContext<Any, HttpRequestBuilder>.defaultTransform(
  body: Any
) {
  val requestBuilder = context
  val payload = body

  if (requestBuilder.headers[HttpHeaders.Accept] == null) {
    requestBuilder.headers.append(HttpHeaders.Accept, "*/*")
  }

  val contentType = requestBuilder.contentType()

  val content = when (payload) {
    is String -> TextContent(
      payload,
      contentType ?: ContentType.Text.Plain
    )

    is ByteArray -> ByteArrayContent(
      payload,
      contentType
    )

    is ByteReadChannel -> ChannelContent(
      payload,
      requestBuilder.headers,
      contentType
    )

    is OutgoingContent -> payload
    is InputStream -> InputStreamContent(
      requestBuilder,
      contentType,
      payload
    )

    else -> null
  }

  // Any other payload type sends nothing onward and leaves the subject for later transformers. The
  // Content-Type header is dropped because the content object now carries the type.
  if (content != null) {
    requestBuilder.headers.remove(HttpHeaders.ContentType)
    proceedWith(content)
  }
}
