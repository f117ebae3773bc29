/*
 * Sends the request down the client's sender chain. When the plugin's method check is off or the
 * method allows redirects, HttpRedirect.handleCall follows redirects; otherwise the response is
 * returned unchanged.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ALLOWED_FOR_REDIRECT
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder

internal suspend fun Sender.redirectInstallCoroutine(
    plugin: HttpRedirect,
    scope: HttpClient,
    context: HttpRequestBuilder,
): Any {
    val response = execute(context)
    return when {
        !plugin.checkHttpMethod || ALLOWED_FOR_REDIRECT.contains(response.request.method) -> with(HttpRedirect) {
            handleCall(
                context,
                response,
                plugin.allowHttpsDowngrade,
                scope
            )
        }

        else -> response
    }
}
