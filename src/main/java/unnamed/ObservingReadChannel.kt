/*
 * Turns write-channel content into a readable channel by running its writer in a background
 * coroutine.
 */
package unnamed

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope

internal fun OutgoingContent.WriteChannelContent.toReadChannel(): ByteReadChannel = GlobalScope.writer {
    writeTo(channel)
}.channel
