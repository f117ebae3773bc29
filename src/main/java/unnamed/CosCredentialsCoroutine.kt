package unnamed

import cn.dortaza.mpp.model.CredentialResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * 获取COS凭证的协程函数
 * 
 * 获取到凭证后在视图上回调结果
 * 
 * @param presenter MainPresenter实例
 * @param token 与凭证一起交给视图的字符串
 */
internal suspend fun cosCredentialsCoroutine(presenter: MainPresenter, token:String) {
    val result: CredentialResult = presenter.source.cosApi.value.getCosKey()
    // If getCosKey throws, the view is never called and the error propagates.
    presenter.runWithView{
        presenter.view.onCosCredentials(result, token)
    }
}

/**
 * cosCredentialsCoroutine as a coroutine block, for launch calls from Java (CropFragment hands
 * the compressed image path): invoking it runs the fetch on the given continuation.
 */
class CompressImagePathJob(
    private val presenter: MainPresenter,
    private val compressImageAppPath: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { cosCredentialsCoroutine(presenter, compressImageAppPath) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}

// The view model's members under the names the coroutine uses.
private val MainPresenter.source: AppComponent get() = repository.container

/** The COS credential service of the container (cached credentials first). */
private val AppComponent.cosApi: Lazy<CredentialResultService> get() = lazyOf(credentialApi)

private val MainPresenter.view: MainView get() = upgradeView

/** Posts block to the main thread. */
private fun MainPresenter.runWithView(block: () -> Unit) = runOnMain(block)

private fun MainView.onCosCredentials(result: CredentialResult, token: String) = onCredentialResult(result, token)
