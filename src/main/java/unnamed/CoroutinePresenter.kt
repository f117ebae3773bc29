/*
 * Base presenter that is its own coroutine scope. Its coroutines run on Dispatchers.Default with a
 * handler that reports uncaught failures to the nullable view and maps them to BadResponse errors.
 * Subclasses launch their work and then call immediate to touch the view on the main thread, but
 * only while the view is attached.
 */
package unnamed

import cn.dortaza.mpp.model.BadResponse
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class CoroutinePresenter(
    private var view: MvpView?
) : CoroutineScope {

    /** The view this presenter reports to; subclasses keep their own typed reference. */
    fun currentView(): MvpView? = view

    /**
     * The view is notified of every failure first, then one error is chosen. A 401 shows a fixed
     * error plus the empty state, and a 404 maps to BadResponse(404). Other HTTP errors read the
     * response body, and non-HTTP failures become a 500 carrying the message.
     */
    inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            view?.onException(exception)
            if (view?.isDebug() == true) {
                exception.printStackTrace()
            }
            val error = when (exception) {
                is ClientRequestException -> {
                    when (exception.response.status) {
                        HttpStatusCode.Unauthorized -> {
                            view?.showError(BadResponse(HttpStatusCode.Unauthorized.value, HttpStatusCode.Unauthorized.description))
                            view?.onEmpty()
                            // Returning skips the shared showError at the end, so a 401 is
                            // reported only once.
                            return
                        }
                        HttpStatusCode.NotFound -> BadResponse(404, "not found")
                        else -> {
                            // 其他错误状态：读取响应体
                            launch {
                                // handleException is not a suspending function, so the suspending
                                // body read runs in a coroutine launched in this same scope.
                                val json = String(exception.response.readBytes())
                                // A body containing a brace is decoded as a BadResponse, while
                                // plain text such as "Bad gateway" becomes BadResponse(400, text)
                                // whatever the real status.
                                val errorResponse = if (json.contains("{")) {
                                    appJson().decodeFromString<BadResponse>(json)
                                } else {
                                    BadResponse(400, json)
                                }
                                view?.showError(errorResponse)
                            }
                            // The launched coroutine shows the error later, so the final showError
                            // must not run.
                            return
                        }
                    }
                }
                else -> BadResponse(500, exception.message ?: "unknown error")
            }
            view?.showError(error)
        }
    }

    val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler()

    /**
     * Subclass launches get Default plus the single handler instance.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + exceptionHandler

    /**
     * Runs the block on the main thread without redispatch if it is already there. If the view is
     * null or detached, the block is silently dropped.
     */
    suspend fun immediate(block: () -> Unit) {
        view?.let {
            if (it.isAttached()) {
                withContext(Dispatchers.Main.immediate) {
                    block.invoke()
                }
            }
        }
    }

}
