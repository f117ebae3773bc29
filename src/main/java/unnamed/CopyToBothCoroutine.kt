/*
 * Copies one byte channel into two, reading the source in chunks of at most 4096 bytes and writing
 * a separate copy of each chunk to both destinations. The loop runs while the source is readable
 * and at least one destination is still open. Both destinations end up closed, carrying the
 * failure's cause when one occurs.
 */
package unnamed

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.copyToBothCoroutine(
    source: ByteReadChannel,
    firstDestination: ByteWriteChannel,
    secondDestination: ByteWriteChannel
) {
    try {
        while (!source.isClosedForRead && (!firstDestination.isClosedForWrite || !secondDestination.isClosedForWrite)) {
            source.readRemaining(4096L).use { packet ->
                try {
                    // Writing a packet consumes it, so each destination is given its own copy.
                    firstDestination.writePacket(packet.copy())
                    secondDestination.writePacket(packet.copy())
                } catch (t: Throwable) {
                    source.cancel(t)
                    firstDestination.close(t)
                    secondDestination.close(t)
                }
            }
        }
        // A source that was closed with a cause passes that cause on
        source.closedCause?.let { throw it }
    } catch (t: Throwable) {
        firstDestination.close(t)
        secondDestination.close(t)
    } finally {
        // After a close with a cause, these plain closes leave that cause in place.
        firstDestination.close()
        secondDestination.close()
    }
}
