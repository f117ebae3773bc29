package unnamed

import cn.dortaza.mpp.model.RegisterInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Sign-in page logic: password sign-in, registration and its code, WeChat sign-in, and the profile
 * load that ends the page. Each launch returns its job so the page can watch it complete.
 */
class LoginPresenter(val host: PresenterHost, appContext: AppComponent) : BasePresenter(host, appContext) {

    private val dao: UserDataDao by lazy { appContext.userDataDao }

    private val format = Json { ignoreUnknownKeys = true }

    fun getUserDataDao(): UserDataDao = dao

    /** loginParams is the UserInfo JSON the page's form sends. */
    fun launchLogin(loginParams: Any): Job = launch {
        userLogin(loginParams, host)
    }

    /** registerParams is the RegisterInfo JSON the page's form sends. */
    fun launchRegister(registerParams: Any): Job = launch {
        val info = format.decodeFromString<RegisterInfo>(registerParams.toString())
        dao.register(info)
        immediate { host.showError("注册成功，请登录") }
    }

    /** Asks the server to send a register code to username. */
    fun launchGetCode(username: Any): Job = launch {
        dao.fetchUserToken(username.toString())
        immediate { host.showError("验证码已发送") }
    }

    /** Signs in with a third-party platform ("weixin") and the code its app handed back. */
    fun launchPlatformLogin(platform: String, code: String): Job = launch {
        thirdUserLogin(this@LoginPresenter, code, platform)
    }

    /** Reads the signed-in user's setting from the server, then leaves the page. */
    fun launchLoadProfile(): Job = launch {
        runCatching { dao.getUserSetting(false) }
        immediate { host.onCloseRequested() }
    }
}

/** The presenter under the name the third-party sign-in step uses. */
typealias UserLoginPresenter = LoginPresenter
