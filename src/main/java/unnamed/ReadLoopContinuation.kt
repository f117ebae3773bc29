/*
 * Copies bytes from a readable channel into the writer's channel until the source closes, the
 * coroutine's Job stops being active, or a read returns -1. The source is closed on exit, and a
 * socket timeout is rethrown as Ktor's client timeout tied to this request.
 */
package unnamed

import io.ktor.client.request.HttpRequestData
import io.ktor.utils.io.WriterScope
import java.net.SocketTimeoutException
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

suspend fun WriterScope.ReadLoopContinuation(source: ReadableByteChannel, context: CoroutineContext, requestData: HttpRequestData) {
    source.use {
        var readCount = 0
        // A missing Job also ends the loop, because the null-safe check gives null, not true.
        while (source.isOpen && context[Job]?.isActive == true && readCount >= 0) {
            channel.write(1) { buffer ->
                readCount = try {
                    source.read(buffer)
                } catch (cause: Throwable) {
                    throw if (cause is SocketTimeoutException) io.ktor.client.plugins.SocketTimeoutException(requestData, cause) else cause
                }
            }
        }
    }
}
