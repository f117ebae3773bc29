/*
 * Hosts the login screen as a web page in a DWebView whose JavaScript calls the
 * @JavascriptInterface methods here, each handing its argument to LoginPresenter. initData binds
 * the native buttons, exposes this object to the page, loads the login URL and installs the share
 * configuration used by third-party login. The close path refreshes the top fragment of the
 * current root tab, steps back and resets the store's requestCounter.
 */
package unnamed

import cn.dortaza.android.R
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import cn.dortaza.mpp.model.UserSetting
import com.lxj.xpopup.impl.LoadingPopupView
import com.shareutil._LoginActivity
import kotlin.properties.Delegates
import wendu.dsbridge.DWebView

class LoginFragment : BaseFragment(), PresenterHost, BackHandler {

    var checked = false

    /**
     * Views found by id, cleared when the view hierarchy is destroyed so no stale view outlives
     * it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private val loginPresenter by lazy { LoginPresenter(this, appComponent()) }

    override fun getPresenter(): LoginPresenter = loginPresenter

    override var isLogin: Boolean by Delegates.observable(false) { _, _, _ ->
        runOnMain { }
    }

    /**
     * Built on first use because requireContext throws before the fragment is attached; touching
     * outside the popup does not dismiss it.
     */
    private val loadingPopup by lazy {
        val context = requireContext()
        val config = PopupConfig()
        config.dismissOnTouchOutside = false
        val popup = LoadingPopupView(context, 0)
        popup.F = null
        popup.A()
        popup.A = LoadingPopupView.b.Spinner
        popup.A()
        popup.f = config
        popup
    }

    override fun getLayoutId() = R.layout.fragment_login

    override fun getPageName() = "login"

    /**
     * A view is cached only when found; with no view hierarchy or an unknown id it returns null
     * and the next call looks again.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    /**
     * Each cast throws if findViewCached returns null, so these ids must exist in fragment_login
     * and the view must already be created.
     */
    override fun bindViews() {
        (findViewCached(R.id.ivClose) as ImageView).setOnClickListener(BackPressClickListener(this))
        (findViewCached(R.id.ivThirdLogin) as ImageView).setOnClickListener(ThirdLoginClickListener(this))
        (findViewCached(R.id.cbOrder) as CheckBox).setOnCheckedChangeListener(CheckedListener(this))
        (findViewCached(R.id.tvPrivacyPolicy) as TextView).setOnClickListener(TextClickListener1(this))
        (findViewCached(R.id.tvPolicy) as TextView).setOnClickListener(TextClickListener2(this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The base's initData runs the set-up hooks, bindViews among them.
        super.initData(savedInstanceState)
        // The form is a web page (web/login.html) that calls the handle* methods below.
        (findViewCached(R.id.web_login) as DWebView).let {
            // Registered before loadUrl so the page can call back as soon as it loads.
            it.addJavascriptObject(this, null)
            it.loadUrl(BasePresenter.getPageUrl(getPresenter(), "login", null, 2, null))
        }
        // Replaced on every initData, ahead of any third-party login started from
        // handleThirdLogin.
        ShareHolder.config = ShareConfig().apply {
            debug = true
            qqId = "1231231"
            weiboId = "asdsd"
            weiboRedirectUrl = "111"
            wxId = "YOUR_WX_APP_ID"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        appStore.requestCounter = 0L
    }

    override fun onCloseRequested() {
        runOnMain {
            getMainActivity()?.let {
                (it.currentRootFragment() as? RootTabFragment)?.getTopFragment()?.let { frag ->
                    (frag as? BackHandler)?.refresh()
                }
                val userId = appStore.loadUserSetting().userId
            }
            loadingPopup.g()
            getMainActivity()?.onBackPressed()
            appStore.requestCounter = 0L
        }
    }

    override fun refresh() {
        runOnMain {
            val popup = loadingPopup
            popup.F = "正在读取用户资料..."
            popup.A()
            loadingPopup.x()
        }
        getPresenter().launchLoadProfile()
    }

    /**
     * The back step is posted to the main thread because bridge calls from the page arrive on
     * another thread.
     */
    @JavascriptInterface
    fun finishScreen(jsArgs: Any) {
        runOnMain {
            getMainActivity()?.onBackPressed()
        }
    }

    @JavascriptInterface
    fun handleRegister(registerParams: Any) {
        getPresenter().launchRegister(registerParams)
    }

    @JavascriptInterface
    fun handleGetCode(username: Any) {
        getPresenter().launchGetCode(username)
    }

    @JavascriptInterface
    fun handleLogin(loginParams: Any) {
        val presenter = getPresenter()
        // invokeOnCompletion runs LoginCallback once the login job ends, whether it succeeded,
        // failed or was cancelled.
        presenter.launchLogin(loginParams)
            .invokeOnCompletion(LoginCallback(presenter))
    }

    @JavascriptInterface
    fun handleThirdLogin(v: Any?) {
        // Third-party login goes through _LoginActivity: the listener and options are stored in
        // KeyboardUtils first, and only a result whose platform is 115 leads to a platform login
        // with the returned code.
        val ct = requireContext()
        val listener = object : ThirdLoginListener {
            override fun onComplete(ls: ShareResult) {
                if (ls.platform == 115) {
                    // The cast throws if a platform 115 result carries a token of another type.
                    val token = ls.token as WxToken
                    val presenter = getPresenter()
                    presenter.launchPlatformLogin("weixin", token.code)
                        .invokeOnCompletion(ThirdLoginCallback(presenter))
                }
            }

            override fun onCancel() {
            }

            override fun onError(e: Exception, i: Int) {
            }
        }
        KeyboardUtils.loginPlatform = 115
        KeyboardUtils.loginListener = listener
        KeyboardUtils.fetchUserInfo = true
        val intent = Intent(ct, _LoginActivity::class.java)
        // An Application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (ct is Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra("share_activity_type", 799)
        ct.startActivity(intent)
        if (ct is Activity) {
            ct.overridePendingTransition(0, 0)
        }
    }

    override fun getUserSetting(): UserSetting = appStore.loadUserSetting()

    override fun onBackPressed(): Boolean = false

    override fun onKeyboardChange(isShow: Boolean, height: Int) {}

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun clearViews() = viewCache.clear()
}
