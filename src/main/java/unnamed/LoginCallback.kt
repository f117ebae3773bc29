package unnamed

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellationException

/**
 * Runs when a sign-in job completes: on success the page loads the profile and closes; a failure
 * is shown and the page stays.
 */
open class LoginCallback(private val presenter: LoginPresenter) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val host = presenter.host
        if (cause == null && host.isLogin) {
            host.refresh()
        } else if (cause != null && cause !is CancellationException) {
            // Completion handlers run on the job's thread; the toast needs the main one.
            Handler(Looper.getMainLooper()).post { host.showError(failureMessage) }
        }
    }

    open val failureMessage: String get() = "登录失败"

    private fun PresenterHost.refresh() = (this as? BackHandler)?.refresh()
}

/** The same for the WeChat sign-in job. */
class ThirdLoginCallback(presenter: LoginPresenter) : LoginCallback(presenter) {
    override val failureMessage: String get() = "微信登录失败"
}
