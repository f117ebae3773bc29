/*
 * Applies request, connect and socket timeouts to an outgoing HTTP request and skips ws and wss
 * schemes. intercept uses the timeout capability already attached to the request. If there is
 * none, it creates and attaches one when the global config sets any timeout. It then fills each
 * unset value from config. Last, it starts a coroutine in the client that cancels the request job
 * with RequestTimeoutException once the request timeout passes, and finishing the job cancels that
 * coroutine.
 */
package unnamed

import io.ktor.client.HttpClient
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class TimeoutPluginInstaller(
    private val config: PlumeHttpTimeout,
    private val client: HttpClient
) {

    suspend fun intercept(scope: SendContext) {
        val container = scope.context as HttpResponseContainer
        val url = container.url
        val scheme = url.protocol.name
        // WebSocket 请求不处理超时
        if (scheme == "ws" || scheme == "wss") {
            return
        }
        val body: Any = container.body
        // HttpTimeoutCapability
        val capability = container.getCapability(TimeoutCapabilityKey)
        // With no capability on the request and no timeout in config, interception ends here.
        val pt = capability ?: run {
            val roundConfig = config
            // 只要配置了任意一项超时，就为请求创建超时配置
            if (roundConfig.requestTimeout != null || roundConfig.connectTimeout != null || roundConfig.socketTimeout != null) {
                TimeoutCapability().also {
                    val v = container.attributes.computeIfAbsent(CapabilityKeys.capabilitiesKey) { HashMap() }
                    v[TimeoutCapabilityKey] = it
                }
            } else {
                null
            }
        } ?: return
        // 请求自身未设置的超时项，使用全局配置补齐
        val connectTimeoutMillis = pt.connectTimeout ?: config.connectTimeout
        pt.checkTimeout(connectTimeoutMillis)
        pt.connectTimeout = connectTimeoutMillis
        val socketTimeoutMillis = pt.socketTimeout ?: config.socketTimeout
        pt.checkTimeout(socketTimeoutMillis)
        pt.socketTimeout = socketTimeoutMillis
        val requestTimeoutMillis = pt.requestTimeout ?: config.requestTimeout
        pt.checkTimeout(requestTimeoutMillis)
        pt.requestTimeout = requestTimeoutMillis
        val requestTimeout = (requestTimeoutMillis ?: config.requestTimeout)
        // Without a request timeout, only the connect and socket values are stored and no timer
        // starts.
        val timeout = requestTimeout ?: return
        // 无限超时
        if (requestTimeout == Long.MAX_VALUE) return
        val job = container.requestJob
        // 超时后以超时异常取消请求
        val killer = client.launch {
            delay(timeout)
            val cause = RequestTimeoutException(container)
            job.cancel(cause.message!!, cause)
        }
        // Cancels the timer once the request completes in any way, so it does not outlive the
        // request.
        job.invokeOnCompletion { killer.cancel() }
    }
}
