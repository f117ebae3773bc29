/*
 * Wraps a ByteReadChannel as a streamed Ktor request body. It takes its length from the builder's
 * Content-Length header: an absent header means unknown length, and a non-numeric value throws
 * NumberFormatException. The content type defaults to octet-stream.
 */
package unnamed

import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel

/**
 * 也是一个默认请求内容特列转换器，还有一个特例是输入流转换器
 */
internal class ChannelContent(
  private val body: ByteReadChannel,
  headers: HeadersBuilder,
  contentType: ContentType?
) : OutgoingContent.ReadChannelContent() {
  override val contentLength: Long? = headers["Content-Length"]?.toLong()
  override val contentType: ContentType = contentType ?: ContentType.Application.OctetStream

  override fun readFrom(): ByteReadChannel = body
}
