/*
 * Hands a copy of each received response body to a suspend handler while the original response
 * continues down the client's receive pipeline. The companion Plugin builds the observer from a
 * Config block in prepare, then install registers an interceptor after the receive stage. That
 * interceptor splits the body, launches the handler on the client scope, and passes the other copy
 * on without waiting.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.observer.wrapWithContent
import io.ktor.client.statement.HttpReceivePipeline
import unnamed.HttpResponse
import io.ktor.util.AttributeKey
import io.ktor.util.split
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class ResponseObserver(
    val responseHandler: suspend (HttpResponse) -> Unit,
    val filter: ((HttpClientCall) -> Boolean)? = null,
) {
    class Config {
        var responseHandler: suspend (HttpResponse) -> Unit = {}
    }

    /**
     * The companion doubles as the plugin factory, so installing ResponseObserver applies it under
     * the key below.
     */
    companion object Plugin : HttpClientPlugin<Config, ResponseObserver> {
        override val key: AttributeKey<ResponseObserver> = AttributeKey("BodyInterceptor")

        override fun prepare(block: Config.() -> Unit): ResponseObserver {
            val config = Config().apply(block)
            // Only the handler is taken from Config; the filter keeps its default of null here.
            return ResponseObserver(config.responseHandler)
        }

        override fun install(plugin: ResponseObserver, scope: HttpClient) {
            scope.receivePipeline.intercept(HttpReceivePipeline.After) { response ->
                if (plugin.filter != null && plugin.filter.invoke(response.call).not()) {
                    return@intercept
                }
                // one copy of the body goes to the handler, the other goes on down the pipeline
                val (observedContent, returnedContent) = response.content.split(response)

                // Both responses wrap the same call but read from separate channels, so reading
                // one does not consume the other.
                val returnedResponse = response.call.wrapWithContent(returnedContent).response
                val copiedResponse = response.call.wrapWithContent(observedContent).response

                // Reuses an ObserverContextElement from the current coroutine context when
                // present; otherwise launch adds nothing beyond the client scope's own context.
                val context = kotlin.coroutines.coroutineContext[ObserverContextElement] ?: EmptyCoroutineContext
                scope.launch(context) {
                    try {
                        plugin.responseHandler(copiedResponse)
                    } catch (cause: Throwable) {
                        // handler failures are ignored
                    }
                    copiedResponse.content.run {
                        if (isClosedForRead.not()) {
                            // drain what the handler left unread
                            discard(Long.MAX_VALUE)
                        }
                    }
                }
                // The pipeline continues with the second copy at once, without waiting for the
                // launched handler.
                proceedWith(returnedResponse)
            }
        }
    }
}
