package unnamed

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dortaza.android.App
import cn.dortaza.android.ui.main.MainActivity
import cn.dortaza.android.ui.popup.MenuPopupView
import cn.dortaza.mpp.model.BadResponse
import com.tencent.bugly.crashreport.CrashReport

abstract class BaseFragmentPage : m10(), BadResponseHandler, PageHost {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    interface PopupResultCallback {
        fun onResult(params: Map<String, Any?>)
    }

    val repository: AppBridgeImpl by lazy {
        (Z1().applicationContext as App).getRepository()
    }
    val appComponent: AppComponent by lazy { 
        (Z1().applicationContext as App).getContainer() 
    }
    val mainHandler: Handler by lazy { Handler(Z1().mainLooper) }
    var params: MutableMap<String, Any?>? = mutableMapOf()

    private val pageKey: String by lazy {
        // The key is resolved once, on first read, so later changes to params do not move it. A
        // blank passed key is ignored, and the page gets the prefix plus the repository's next id.
        params?.getNonEmptyString("currentPageKey")?.takeIf { it.isNotBlank() }
            ?: "${getPageKeyPrefix()}${repository.nextId()}"
    }

    private val rootKey: String by lazy {
        // Falls back to the stored root page's key, then to an empty string when no root page
        // exists.
        params?.getNonEmptyString("rootPageKey")?.takeIf { it.isNotBlank() }
            ?: appComponent.pageStore.rootPage()?.pageKey
            ?: ""
    }

    abstract val layoutId: Int
    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun loadData()

    open fun getPopupData(): ViewModelState? = null
    open fun getPageKeyPrefix(): String = ""

    val listeners = mutableListOf<AppCacheKeyProvider>()
    var resultCallback: PopupResultCallback? = null
    lateinit var menuPopupListener: MenuPopupView.OnMenuActionListener

    override fun B1(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the layout root's own layout params are not applied.
        return inflater.inflate(layoutId, null)
    }

    override fun S1(view: View, savedInstanceState: Bundle?) {
        initData(savedInstanceState)
        // Nothing here runs if the page is not attached, including the empty-map result callback.
        runDelayed {
            loadData()
            resultCallback?.onResult(emptyMap())
        }
    }

    override fun y1(outState: Bundle?) {
        super.y1(outState)
    }

    override fun D1() {
        I = true
        listeners.forEach { it.refresh() }
    }

    override fun G1(visible: Boolean) {
        listeners.forEach { it.setActive(visible) }
    }

    override fun isActive(): Boolean = isViewAttached()

    fun getIntParam(key: String): Int? {
        // Returns null for a missing key, but a value whose text is not an integer throws
        // NumberFormatException.
        return params?.get(key)?.toString()?.toInt()
    }

    fun getStringParam(key: String): String? {
        return params?.getNonEmptyString(key)
    }

    override fun onThrowable(throwable: Throwable) {
        Logger3.instance.log(throwable)
    }

    fun getMainActivity(): MainActivity? {
        return if (isViewAttached()) Y0() as MainActivity else null
    }

    fun getNavigator(): NavigationHost? {
        return getMainActivity()?.getNavigator()
    }

    override fun isRootPage(): Boolean {
        return isActive() && getCurrentPageKey() == getRootPageKey()
    }

    override fun getCurrentPageKey(): String = pageKey

    override fun getRootPageKey(): String = rootKey

    override fun isStandalone(): Boolean = false

    override fun onLoginRequired() {
        showError("请登录")
    }

    override fun onStatusCode(code: Int) {
    }

    override fun onBadResponse(result: BadResponse) {
        runDelayed {
            if (isViewAttached()) {
                repository.handleBadResponse(result)
            }
        }
    }

    fun showMenuPopup() {
        // Acts on the navigator's current screen, which may not be this page. Selections go to
        // that page's lateinit menuPopupListener, so it must be assigned before a menu item is
        // picked.
        val pageData = (getNavigator() as NavigationController?)?.resolveCurrentScreen() as? BaseFragmentPage
            ?: return
        pageData.getPopupData()?.apply {
            val popupMenus = popupItemList
            val context = Z1()
            val popup = MenuPopupView(context)
            popup.setMenuPopupListener(object : MenuPopupView.OnMenuActionListener {
                override fun onMenuSelected(name: String, value: String) {
                    pageData.menuPopupListener.onMenuSelected(name, value)
                    popup.g()
                }
            })
            popup.setPopupMenuList(popupMenus)
            Z1()
            val popupInfo = xm3()
            popupInfo.b = true
            popupInfo.j = true
            popup.f = popupInfo
            popup.x()
        }
    }

    fun runWithContext(impl: Int) {
        if (isViewAttached()) {
            a1()?.let { ctx ->
                runOnUiThread2(ctx, ContextBlock(ctx, impl))
            }
        }
    }

    fun showError(message: String) {
        if (isViewAttached()) {
            a1()?.let { ctx ->
                showToast(ctx, message)
            }
        }
    }

    fun isViewAttached(): Boolean = p1() && !F && !r

    fun runInBackground(function: () -> Unit) {
        if (isViewAttached()) {
            repository.executor.execute {
                // Checked again because the page may detach while the task waits in the executor
                // queue.
                if (isViewAttached()) {
                    try {
                        function()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CrashReport.postCatchedException(e)
                    }
                }
            }
        }
    }

    fun runDelayed(delay: Long? = null, function: () -> Unit) {
        if (isViewAttached()) {
            if (delay != null) {
                // waits off the main thread, then posts to the UI thread
                repository.runAsync {
                    Thread.sleep(delay)
                    // The recursive call checks attachment again after the sleep, so the work is
                    // dropped if the page detached while waiting.
                    runDelayed { function() }
                }
            } else {
                getMainActivity()?.runOnUiThread(function)
            }
        }
    }
}
