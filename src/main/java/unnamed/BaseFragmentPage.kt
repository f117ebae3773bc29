/*
 * Base class for fragment pages. It inflates the page layout and runs initData. It then posts
 * loadData and the result callback to the UI thread. Each page gets a page key and a root key,
 * built lazily from params or app state. Background and UI work is dropped while the page is not
 * attached, and bad responses go to the repository. It can also show another page's popup menu.
 * The lazy fields call requireContext, so they must first be read after the fragment is attached.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.dortaza.android.App
import cn.dortaza.android.ui.main.MainActivity
import cn.dortaza.android.ui.popup.MenuPopupView
import cn.dortaza.mpp.model.BadResponse
import com.tencent.bugly.crashreport.CrashReport
import com.lxj.xpopup.core.PopupInfo as xm3

abstract class BaseFragmentPage : Fragment(), BadResponseHandler, PageHost {

    companion object {
        const val DEFAULT_FLAG = 0

        // Static forms of runOnMain for the Java pages (delay, block, mask, marker).
        @JvmStatic
        fun `runOnMain$default`(page: BaseFragmentPage, delay: Long?, block: Function0<*>, mask: Int, marker: Any?) {
            page.runOnMain(delay) { block.invoke() }
        }

        @JvmStatic
        fun runOnMainDefault(page: BaseFragmentPage, delay: Long?, block: Function0<*>, mask: Int, marker: Any?) {
            page.runOnMain(delay) { block.invoke() }
        }

        @JvmStatic
        fun runTask(page: BaseFragmentPage, delay: Long?, block: Function0<*>, mask: Int, marker: Any?) {
            page.runOnMain(delay) { block.invoke() }
        }

        @JvmStatic
        fun runOnMain(page: BaseFragmentPage, delay: Long?, block: Function0<*>) {
            page.runOnMain(delay) { block.invoke() }
        }

        @JvmStatic
        fun runOnMain(page: BaseFragmentPage, delay: Long?, block: Function0<*>, mask: Int, marker: Any?) {
            page.runOnMain(delay) { block.invoke() }
        }
    }

    /**
     * Called here only with an empty map, right after loadData.
     */
    interface PopupResultCallback {
        fun onResult(params: Map<String, Any?>)
    }

    /**
     * requireContext throws IllegalStateException if this is first read before the fragment is
     * attached.
     */
    val repository: AppBridgeImpl by lazy {
        (requireContext().applicationContext as App).getRepository()
    }
    val appComponent: AppComponent by lazy { 
        (requireContext().applicationContext as App).container
    }
    val mainHandler: Handler by lazy { Handler(requireContext().mainLooper) }
    @JvmField
    var params: MutableMap<String, Any?>? = mutableMapOf()

    @get:JvmName("pageKeyValue")
    private val pageKey: String by lazy {
        params?.getNonEmptyString("currentPageKey")?.takeIf { it.isNotBlank() }
            ?: "${getPageKeyPrefix()}${repository.nextId()}"
    }

    private val rootKey: String by lazy {
        // If there is no rootPageKey param and no root page in the store, the root key is the
        // empty string.
        params?.getNonEmptyString("rootPageKey")?.takeIf { it.isNotBlank() }
            ?: appComponent.pageStore.rootPage()?.pageKey
            ?: ""
    }

    open fun getLayoutId(): Int = 0
    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun loadData()

    open fun getPopupData(): ViewModelState? = null
    open fun getPageKeyPrefix(): String = ""

    val listeners = mutableListOf<AppCacheKeyProvider>()
    var resultCallback: PopupResultCallback? = null
    lateinit var menuPopupListener: MenuPopupView.OnMenuActionListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Subclasses must override getLayoutId, because 0 is not a layout resource. With a null
        // parent, the root's XML layout params are not applied.
        return inflater.inflate(getLayoutId(), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
        // onViewCreated runs on the UI thread, and runOnUiThread runs at once when called there.
        // So loadData normally runs right after initData, before this method returns.
        runDelayed {
            loadData()
            resultCallback?.onResult(emptyMap())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each listener refreshes when the view goes away, in list order.
        listeners.forEach { it.refresh() }
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // Passes the page's menu visibility to every listener as its active state.
        listeners.forEach { it.setActive(visible) }
    }

    override fun isActive(): Boolean = isViewAttached()

    fun getIntParam(key: String): Int? {
        // Goes through the value's string form, so both 12 and "12" give 12. A missing key gives
        // null, and a non-integer string throws NumberFormatException.
        return params?.get(key)?.toString()?.toInt()
    }

    fun getStringParam(key: String): String? {
        return params?.getNonEmptyString(key)
    }

    override fun onThrowable(throwable: Throwable) {
        Logger3.instance.log(throwable)
    }

    fun getMainActivity(): MainActivity? {
        // A host activity that is not a MainActivity makes this cast throw ClassCastException.
        return if (isViewAttached()) activity as MainActivity else null
    }

    fun getNavigator(): NavigationHost? {
        return getMainActivity()?.getNavigator()
    }

    override fun isRootPage(): Boolean {
        // A page whose key equals its root key counts as root only while attached.
        return isActive() && getCurrentPageKey() == getRootPageKey()
    }

    override fun getCurrentPageKey(): String = pageKey

    override fun getRootPageKey(): String = rootKey

    override fun isStandalone(): Boolean = false

    override fun onLoginRequired() {
        // Shows a fixed login message as a toast when the view is attached.
        showError("请登录")
    }

    override fun onStatusCode(code: Int) {
    }

    override fun onBadResponse(result: BadResponse) {
        // The attachment check runs again inside the posted block, so a page that detaches before
        // it runs drops the response.
        runDelayed {
            if (isViewAttached()) {
                repository.handleBadResponse(result)
            }
        }
    }

    fun showMenuPopup() {
        // Nothing is shown if there is no navigator or the current screen is not a
        // BaseFragmentPage.
        val pageData = (getNavigator() as NavigationController?)?.resolveCurrentScreen() as? BaseFragmentPage
            ?: return
        showMenuPopup(pageData)
    }

    /** Shows the popup menu of pageData (its getPopupData); a pick goes to its menuPopupListener. */
    fun showMenuPopup(pageData: BaseFragmentPage) {
        // With no popup data, no popup is built. The popup uses this page's context even when
        // pageData is another page.
        pageData.getPopupData()?.apply {
            val popupMenus = popupItemList
            val context = requireContext()
            val popup = MenuPopupView(context)
            popup.menuPopupListener = (object : MenuPopupView.OnMenuActionListener {
                override fun onMenuSelected(name: String, value: String) {
                    // The pick goes to pageData's listener. If that lateinit listener was never
                    // set, this throws UninitializedPropertyAccessException.
                    pageData.menuPopupListener.onMenuSelected(name, value)
                    popup.g()
                }
            })
            popup.popupMenuList = popupMenus
            requireContext()
            val popupInfo = xm3()
            popupInfo.b = true
            popupInfo.j = true
            popup.f = popupInfo
            popup.x()
        }
    }

    fun runWithContext(impl: Int) {
        if (isViewAttached()) {
            context?.let { ctx ->
                runOnUiThread2(ctx, ContextBlock(ctx, impl))
            }
        }
    }

    fun showError(message: String) {
        if (isViewAttached()) {
            context?.let { ctx ->
                showToast(ctx, message)
            }
        }
    }

    /**
     * Checks only the fragment's state, not whether getView is non-null.
     */
    fun isViewAttached(): Boolean = isAdded && !isDetached && !isRemoving

    fun runInBackground(function: () -> Unit) {
        if (isViewAttached()) {
            BaseActivity.backgroundExecutor.execute {
                // Checked again on the worker thread, because the page may detach while the task
                // waits in the queue.
                if (isViewAttached()) {
                    try {
                        function()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Exceptions are printed and reported, not rethrown, so the executor
                        // thread keeps going.
                        CrashReport.postCatchedException(e)
                    }
                }
            }
        }
    }

    fun runDelayed(delay: Long? = null, function: () -> Unit) {
        if (isViewAttached()) {
            // With a delay of 500, an executor thread sleeps for 500 ms. It then calls runDelayed
            // with no delay, which checks attachment again before posting.
            if (delay != null) {
                // waits off the main thread, then posts to the UI thread
                BaseActivity.backgroundExecutor.execute {
                    Thread.sleep(delay)
                    runDelayed { function() }
                }
            } else {
                // If the activity is gone, the block is dropped without notice.
                getMainActivity()?.runOnUiThread(function)
            }
        }
    }

    /** Runs block on the main thread while the page is attached. */
    fun runOnMain(block: () -> Unit) = runDelayed(null, block)

    fun runOnMain(delay: Long?, block: () -> Unit) = runDelayed(delay, block)

    override fun getPageKey(): String = pageKey

    override fun isShowing(): Boolean = isAdded && !isHidden

    /** A page that is a BackHandler decides itself; any other page leaves back to the activity. */
    override fun handleBack(): Boolean = (this as? BackHandler)?.onBackPressed() ?: false

    /**
     * Unlike isViewAttached, this ignores isDetached.
     */
    override fun isInStack(): Boolean = isAdded && !isRemoving

    override fun isAttached(): Boolean = isViewAttached()

    override fun onException(throwable: Throwable) = onThrowable(throwable)

    /**
     * Same path as onBadResponse: the response is handled on the UI thread only while attached.
     */
    override fun showError(badResponse: BadResponse) = onBadResponse(badResponse)

    /** The view with this id in the page's layout, or null before the view exists. */
    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** The app container, for the presenters the pages build. */
    fun appComponent(): AppComponent = appComponent

    /** This page's key; on a root page it equals getPageTag. */
    fun getFragmentTag(): String = getCurrentPageKey()

    /** The key of the root page this page opened under. */
    fun getPageTag(): String = getRootPageKey()

    /** Reloads the page's content; pages that can, override it. */
    open fun refresh() {}
}
