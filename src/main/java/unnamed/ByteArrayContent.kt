/*
 * Wraps a byte array as a fixed-length Ktor request body, reporting its size as the length and
 * octet-stream when no content type is given.
 */
package unnamed

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent

/**
 * 字节数组内容类型转换器
 */
internal class ByteArrayContent(
  private val body: ByteArray,
  contentType: ContentType?
) : OutgoingContent.ByteArrayContent() {
  override val contentType: ContentType = contentType ?: ContentType.Application.OctetStream
  override val contentLength = body.size.toLong()

  override fun bytes(): ByteArray = body
}
