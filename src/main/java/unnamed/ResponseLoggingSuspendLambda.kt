package unnamed

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import unnamed.HttpResponse
import io.ktor.util.pipeline.PipelineContext

/**
 * Logs a response's headers, then passes the response further down the pipeline, unless logging is
 * off or the call carries SkipLogging. On failure it records the error together with the request
 * and rethrows it.
 */
internal suspend fun logResponse(plugin: Logging, scope: PipelineContext<Any, HttpResponse>, response: HttpResponse) {

    if (plugin.level == LogLevel.NONE ||
        response.call.attributes.contains(
            SkipLogging
        )
    ) return
    val logger = response.call.attributes[LoggerKey]
    val text = StringBuilder()

    var failed = false
    try {
        text.appendHeaders(response.call.response, plugin.level)
        scope.proceedWith(scope.subject)
    } catch (cause: Throwable) {
        Logging.c(plugin, text, response.call.request, cause)
        failed = true
        throw cause
    } finally {
        logger.log(text.toString())

        // When nothing failed and the level logs bodies, the logger is left unflushed here.
        if (failed || !plugin.level.body) {
            logger.flush()
        }
    }
}
