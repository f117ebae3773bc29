package unnamed

import cn.dortaza.mpp.model.CredentialResult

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
