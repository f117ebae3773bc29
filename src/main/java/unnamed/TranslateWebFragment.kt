/*
 * Hosts one browser page in a WebView, opened from page arguments that supply the url source, an
 * optional search keyword, bottom-sheet mode and a stack index. onViewCreatedSetup builds the page
 * and starts the load, and setupWebListeners binds the find bar, the WebViewClient, the chrome
 * client, the JS interfaces and the settings to the current webView. Http links the user taps
 * leave this page through the main activity, links opened without a gesture go to a new tab, and
 * other schemes go to translateBridge. JS calls such as cutWord and translateText park their
 * CompletionHandler in a map, and the presenter's later onCutWordResult or onTranslateResult
 * completes it. Flags such as hasUserGesture, popupOpened and scriptsInjected carry state between
 * callbacks and are reset on page start or when the page is hidden.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import cn.dortaza.android.R
import cn.dortaza.android.ui.popup.MenuPopupView
import cn.dortaza.android.ui.translate.BgConstraintLayout
import cn.dortaza.android.ui.web.config.FullscreenHolder
import cn.dortaza.android.ui.widget.FitTextView
import cn.dortaza.android.ui.widget.webview.TranslateActionWebView
import cn.dortaza.mpp.model.CutWord
import cn.dortaza.mpp.model.Document
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.net.URL
import java.net.URLEncoder
import kotlinx.serialization.decodeFromString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * Web for browser windows.
 */
class TranslateWebFragment : BaseFragment(), WebTranslateView, BadResponseHandler, WebChromeCallback, BackHandler {

    /**
     * Read once, on first access, from the page arguments.
     */
    val searchSentenceText: String? by lazy {
        getStringParam("searchSentence")
    }
    val webContentText: String? by lazy {
        getStringParam("webContent")
    }
    /**
     * False when there are no params or the flag is absent. It decides fitsSystemWindows, the
     * scroll callback and the user agent.
     */
    val isBottomSheet: Boolean by lazy {
        params?.getBoolean("isBottomSheetFragment") ?: false
    }
    val fragmentIndex by lazy {
        // Falls back to NO_INDEX (0) when the argument is missing. onViewCreatedSetup hands it to
        // the webView.
        getIntParam("fragmentIndex") ?: NO_INDEX
    }

    /**
     * Null until onViewCreatedSetup creates it, so getWebViewHolder returns null before then.
     */
    var translatePresenter: WebTranslatePresenter? = null
    val translateBridge: SchemeHandler by lazy {
        // Resolves non-http urls for both shouldOverrideUrlLoading and loadUrlOrScheme. It needs
        // an attached activity on first use.
        SchemeHandler(requireActivity())
    }
    /**
     * Renamed on the JVM so its generated getter does not collide with getDocId() below.
     */
    @get:JvmName("docIdValue")
    private val docId: String? by lazy {
        getStringParam("docId")
    }
    // getPresenter() is the base page's; Java reaches this one as getWebPresenter().
    @get:JvmName("getWebPresenter")
    val presenter by lazy { WebPresenter(this, appStore) }
    /**
     * One instance is shared by setWebChromeClient, onActivityResult and onBackPressed, so the
     * fullscreen view and the pending file callback live in it across those calls.
     */
    val webChromeClient by lazy { BrowserChromeClient(this) }

    /**
     * Assigned by showFullscreenView. While it is null, hideFullscreenView and
     * restoreFullscreenView do nothing.
     */
    private var fullscreenContainer: FrameLayout? = null

    // 查找关键词
    private var searchKeyword: String? = null

    /**
     * Set to WEB_KEY plus the next bridge index whenever a tapped link leaves this page.
     * getRootWebTitle prefers it to the page key.
     */
    private var rootWebKey: String? = null

    /**
     * Reset on every page start and raised once progress passes 30.
     */
    private var progressPassedThird = false

    // 跟踪是否有用户手势触发了当前的导航
    private var hasUserGesture = false

    // 是否有弹窗打开
    private var popupOpened = false

    /**
     * Lets onProgressChanged inject scripts at most once per page when injection waits for load.
     * onPageStarted clears it.
     */
    private var scriptsInjected = false

    /**
     * Used only in bottom-sheet mode, and read when setupWebListeners runs. Assigning it later has
     * no effect until that method runs again.
     */
    var scrollCallback: ScrollListener? = null

    var extraText: String? = null

    /**
     * Urls already sent to a new tab by openUrlInTab. A url found here is opened again with http
     * replaced by https. resetOpenedUrls empties it.
     */
    private val openedUrls = mutableListOf<String>()

    var contentCache = ContentCache()

    /**
     * Pending JS callbacks keyed by the id generated in cutWord. onCutWordResult removes and
     * completes the entry, and a result for an unknown id is ignored.
     */
    private val cutWordHandlers = LinkedHashMap<Long, CompletionHandler<Any>>()

    /**
     * Keyed by the text to translate. A second request for the same text replaces the earlier
     * handler, so only the later one is completed.
     */
    private val translateHandlers = LinkedHashMap<String, CompletionHandler<Any>>()

    /**
     * Repeats the find for the search keyword. onHiddenChanged removes any pending post of it.
     */
    private var reloadTask: Runnable = Runnable {
        searchKeyword?.let { webView?.findAllAsync(it) }
    }

    /**
     * In search mode, titles from urls containing any of these strings are not passed on to
     * presenter.openUrlInPage. The match is a plain substring test on the whole url.
     */
    private val trustedHosts = listOf("tool.lu", "moulem.com", "mo.fish")

    /** The document the page was opened for (the "docId" argument). */
    fun getDocId(): String? = docId

    /**
     * After this, openUrlInTab treats every url as new and opens it unchanged.
     */
    fun resetOpenedUrls() {
        openedUrls.clear()
    }

    /** The context-menu kind of a WebView.HitTestResult type. */
    fun getLinkType(type: Int): LinkInfo.Type = LinkInfo.Type.valueOf(toHitType(type).name)

    /** The view with this id in the page's layout, or null before the view exists. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Same lookup as findCachedViewById. Each call searches the view tree again.
     */
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    /** The page's html as handed to the reading mode (InitStateAction). */
    lateinit var wordCache: WordCache

    /** The sheets shown over the page, and their tags, in the same order. */
    @JvmField
    val sheets = mutableListOf<BottomSheetBehavior<ViewGroup>>()

    /**
     * Entry i names sheets[i], so both lists have to change together.
     */
    @JvmField
    val sheetTags = mutableListOf<String>()

    /** The reading mode in the page's sheet (layout_reader), once it was opened. */
    @JvmField
    var webReaderFragment: WebReaderFragment? = null

    /** The reading mode's sheet, expanded when first asked for (the reading mode opens). */
    val readerSheetBehavior: BottomSheetBehavior<ViewGroup> by lazy {
        // Only the first access expands the sheet; later accesses return the same behavior
        // untouched. requireView throws if this runs without a view.
        BottomSheetBehavior.from(requireView().findViewById<ViewGroup>(R.id.layout_reader)).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** The word the page was opened for (the "search" argument). */
    @JvmField
    var word: String? = null

    /** The page's menu: its items are the popup data, its choices the menu listener. */
    val popupMenu by lazy { WebPopupMenuHelper(this, appStore, docId) }

    /**
     * Casts the value of popupMenu's popupItems$delegate. A null value passes, but a value of
     * another type throws ClassCastException.
     */
    override fun getPopupData(): ViewModelState? = popupMenu.`popupItems$delegate`.value as ViewModelState?

    fun setMenuActionListener(listener: MenuPopupView.OnMenuActionListener) {
        menuPopupListener = listener
    }

    fun getHostContext(): Context = requireContext()

    fun getHostFragmentManager(): FragmentManager = childFragmentManager

    /**
     * Builds a new helper on every call, each sharing mainHandler.
     */
    fun getCropHelper() = CropHelper(mainHandler)

    /** The url showing now, else the one the page was opened with. */
    fun getCurrentUrl(): String = webView?.url ?: loadUrlSource()

    override fun getLayoutId() = R.layout.activity_translate_web
    override fun getRequireContext() = requireContext()
    override fun getFullscreenParent() = fullscreenContainer
    override fun getWebViewHolder() = translatePresenter?.webViewHolder
    override fun getViewModel() = presenter
    override fun setOrientation(orientation: Int) {
        requireActivity().requestedOrientation = orientation
    }

    /**
     * Everything bound to the webView is set here, because switchUserAgent calls this again after
     * replacing the view. The webView must be assigned before the call.
     */
    override fun setupWebListeners() {
        requireView().findViewById<ImageView>(R.id.iv_back_browser)
            .setOnClickListener(BrowserBackClickListener(this))

        // 设置WebView查找监听器
        webView?.setFindListener(FindResultListener(this))

        // 设置查找按钮
        requireView().findViewById<TextView>(R.id.tv_find_text).setOnClickListener(FindTextClickListener(this))

        // Each text change searches the page again for the field's whole text.
        val findAll = requireView().findViewById<AppCompatEditText>(R.id.edit_find_txt)
        // 设置文本变化监听器,自动搜索
        findAll.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    webView?.findAllAsync(s.toString())
                }
            }
        })

        // 设置查找按钮
        requireView().findViewById<AppCompatImageView>(R.id.iv_find_next).setOnClickListener(FindNextClickListener(this))
        requireView().findViewById<AppCompatImageView>(R.id.iv_find_prev).setOnClickListener(ImageToggleClickListener(this))
        // 点击url，展示url
        requireView().findViewById<FitTextView>(R.id.text_url_show).setOnClickListener(FitTextClickListener(this))

        webView?.webViewClient = object : WebViewClient() {

            // Both per-page flags are cleared before anything else. When injectAfterLoad is off,
            // scripts go in at page start; otherwise onProgressChanged injects them past 80. The
            // cast assumes the view is a TranslateActionWebView and throws ClassCastException
            // otherwise.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressPassedThird = false
                scriptsInjected = false
                if (!appStore.browserConfig().injectAfterLoad()) {
                    // 页面开始加载时，注入js
                    injectScripts()
                }
                if (view != null && url != null) {
                    (view as TranslateActionWebView).isLoading = true
                }
            }

            // 当URL准备加载时调用，根据返回值决定是否继续加载URL
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

                val isMainFrame = request.isForMainFrame
                val isRedirect = request.isRedirect
                val url = request.url.toString()

                // 检查这个请求是否有用户手势
                if (!hasUserGesture) {
                    hasUserGesture = request.hasGesture()
                }

                // 处理非HTTP协议(如weixin://)
                if (!url.startsWith("http")) {
                    // The bridge's result is returned as-is, so true stops the WebView from
                    // loading the scheme itself.
                    val res = translateBridge.handle(requireView().findViewById<BgConstraintLayout>(R.id.container), webView, url)
                    //显示进度条
                    if (isShowProgress()) {
                        val progress = requireView().findViewById<ProgressBar>(R.id.pb_progress)
                        // Toggles the bar. A hidden bar is shown at 10 and ProgressRunnable runs
                        // 100 ms later, while a visible bar is reset to 0 and hidden.
                        if (progress.visibility == View.GONE) {
                            progress.visible(true)
                            progress.progress = 10
                            mainHandler.postDelayed(ProgressRunnable(this@TranslateWebFragment), 100)
                        } else {
                            progress.progress = 0
                            progress.visible(false)
                        }
                    }
                    delayedCheck()
                    return res
                }

                // 处理普通HTTP/HTTPS URL
                if (hasUserGesture) { //根网页点击跳转
                    hasUserGesture = false
                    rootWebKey = WEB_KEY + appBridge.nextIndex()

                    // The page key is passed as the last argument only in search mode.
                    if (!popupOpened) {
                        pauseWebView()//停止translateWebView
                        getMainActivity()?.openLinkInPage(WEB_KEY, url, true, getRootWebTitle() ?: "", if (isSearchMode()) getPageKey() else null)
                    }
                    return !popupOpened
                } else {
                    // 无用户手势时，在新标签打开
                    delayedCheck()
                    // Every http url without a gesture is cancelled here and reopened in a tab.
                    openUrlInTab(url)
                    return true
                }
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
            }

            // The progress bar is hidden when the network looks down, when the check throws or
            // when the context is gone. While connected, onProgressChanged manages the bar.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val context = this@TranslateWebFragment.context
                var isNetworkConnected = false
                if (context != null) {
                    try {
                        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                        val ni: NetworkInfo? = cm.activeNetworkInfo
                        isNetworkConnected = ni != null && ni.isConnected
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!isNetworkConnected) {
                    requireView().findViewById<ProgressBar>(R.id.pb_progress).visible(false)
                }
            }

            // Every SSL error cancels the request, so pages with certificate errors do not load.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                if (request?.url?.toString() != null) {
                    return super.shouldInterceptRequest(view, request)
                }
                return super.shouldInterceptRequest(view, request)
            }
        }

        webView?.setWebChromeClient(webChromeClient)
        webView?.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
        // Outside bottom-sheet mode, scrolling calls clearViewCache.
        webView?.setOnScrollChangedCallback(if (isBottomSheet) scrollCallback else object : ScrollListener {
            override fun onScrolled(dy: Int, down: Boolean) {
                clearViewCache()
            }
        })

        // The same object is exposed under three JS names and to dsbridge without a namespace, so
        // the page reaches its @JavascriptInterface methods through any of them.
        webView?.addJavascriptInterface(this, "checker")
        webView?.addJavascriptInterface(this, "mbrowser")
        webView?.addJavascriptInterface(this, "injectListener")
        webView?.addJavascriptObject(this, null)

        webView?.setOnCreateContextMenuListener(WebViewContextMenuListener(this))

        val setting = webView?.settings
        // On Wi-Fi, images always load. Off Wi-Fi, they are blocked only when blockImages is the
        // string "true"; otherwise the setting is left as it was.
        when {
            // 如果设备是wifi，允许加载图片
            requireContext().isWifi -> {
                setting?.blockNetworkImage = false
            }
            // 如果没有wifi且用户设置开启了不加载图片，则阻止加载图片
            (!requireContext().isWifi && appStore.browserConfig().blockImages() == "true") -> {
                setting?.blockNetworkImage = true
            }
        }

        // Inside apply, this is WebSettings, so the fragment's webView needs the qualified this.
        // The local setting here shadows the outer one.
        webView?.settings?.apply {
            val setting = requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
            val userAgentPlatform = setting.getString("userAgentPlatform", "")
            val initialScale = setting.getInt("initialScale", 100)//缩放比例
            val defaultUA = appStore.browserConfig().getValue("defaultUserAgent") ?: "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/110.0.0.0 Safari/537.36"
            // Bottom-sheet mode and the "desktop" platform from the "data" preferences both use
            // the configured default agent, or the literal fallback when none is configured. Any
            // other platform value, including the empty default, gets the literal mobile agent.
            when {
                isBottomSheet -> {
                    userAgentString = defaultUA
                }
                userAgentPlatform == "desktop" -> {
                    userAgentString = defaultUA
                }
                else -> {
                    userAgentString = "Mozilla/5.0 (Linux; Android 10; HMA-AL00 Build/HUAWEIHMA-AL00; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/83.0.4103.106 Mobile Safari/537.36"
                }
            }
            // initialScale defaults to 100, and values of zero or below leave the scale unset.
            if (initialScale > 0) {
                this@TranslateWebFragment.webView?.setInitialScale(initialScale)
            }
        }

    }

    /**
     * Evaluates three asset scripts in this order on every call, with no guard of its own. Callers
     * rely on page start or scriptsInjected to avoid repeats.
     */
    fun injectScripts() {

        // 注入dsbridge.js脚本
        val dsbridgeScript = requireContext().readAssetText("js/dsbridge.js")
        webView?.evaluateJavascript(dsbridgeScript)

        // 注入note.js脚本
        val noteScript = requireContext().readAssetText("js/web.note.min.js")
        webView?.evaluateJavascript(noteScript)

        val noteScript1 = requireContext().readAssetText("script/readHtmlText.js")
        webView?.evaluateJavascript(noteScript1)
    }

    /** Opens url in this window (the root page hands its links on here). */
    fun loadContent(url: String) = loadUrlOrScheme(url)

    /**
     * The url is shown in the bar and used as the tab title before loading. The "http" prefix test
     * also matches https, and delayedCheck is posted on both paths.
     */
    fun loadUrlOrScheme(url: String) {
        requireView().findViewById<FitTextView>(R.id.text_url_show).text = url
        // 设置浏览器页面title
        setTabTitle(url, url)
        if (url.startsWith("http")) {
            webView?.loadUrl(url)
        } else {
            translateBridge.handle(requireView().findViewById<BgConstraintLayout>(R.id.container), webView, url)
        }

        delayedCheck()
    }

    // 切换桌面/移动模式，并重建WebView重新加载当前页面
    fun switchUserAgent() {
        // Any mode other than "desktop", including an unset one, becomes "desktop".
        val newMode = if (appStore.browserConfig().userAgentMode() == "desktop") "mobile" else "desktop"
        appStore.browserConfig().setUserAgentMode(newMode)
        // The url is read before releaseWebView, which drops the current view.
        val url = webView?.url
        releaseWebView()
        webView = TranslateActionWebView(requireContext(), null)
        // Added at index 0 so the new view sits below its siblings, with -1 meaning MATCH_PARENT
        // on both axes. The listeners are bound after this, so they attach to the new view.
        requireView().findViewById<FrameLayout>(R.id.fl_web)
            .addView(webView, 0, FrameLayout.LayoutParams(-1, -1))
        setupWebListeners()
        if (url != null) {
            webView?.loadUrl(url)
        }
    }

    /**
     * pauseWebView goes through appBridge with PauseTimersTask before pausing this view.
     * onHiddenChanged undoes both with onResume and resumeTimers.
     */
    fun pauseWebView() {
        appBridge.execute(PauseTimersTask(this))
        webView?.onPause()
    }

    fun delayedCheck() {
        // Each call posts a fresh check one second later, and earlier posts are not removed, so
        // rapid calls run several checks.
        mainHandler.postDelayed(DelayedCheckRunnable(this), 1000)
    }

    // 首次打开原网址，再次打开同一网址时改用https
    private fun openUrlInTab(url: String) {
        // For example, the first request for an http url opens it unchanged and posts
        // OpenedUrlsResetTask 500 ms later. A repeat request that finds the url still listed opens
        // the https form. Without a main activity, the url is still recorded but nothing opens.
        if (!openedUrls.contains(url)) {
            openedUrls.add(url)
            mainHandler.postDelayed(OpenedUrlsResetTask(this), 500)
            val activity = getMainActivity() ?: return
            activity.openUrlInNewTab(getRootWebTitle(), url)
        } else {
            val activity = getMainActivity() ?: return
            activity.openUrlInNewTab(getRootWebTitle(), url.replace("http://", "https://"))
        }
    }

    fun toHitType(type: Int): HitTestMenu.HitType {
        // 0 gives UNKNOWN, 5 and 8 give IMAGE, and any other value gives LINK; for example, 7
        // gives LINK.
        return if (type != 0) {
            if (type != 5 && type != 8) HitTestMenu.HitType.LINK else HitTestMenu.HitType.IMAGE
        } else {
            HitTestMenu.HitType.UNKNOWN
        }
    }

    fun getRootWebTitle(): String? {
        // rootWebKey once a tapped link has left this page, else the page key.
        return rootWebKey ?: getPageKey()
    }

    override fun onReceivedIcon(view: WebView, favicon: Bitmap) {
        //缓存icon
        val iconUrl = webView?.url
        // Only the host part of the url names the cache file. A null or unparsable url saves
        // nothing.
        val targetUrl = if (iconUrl != null) {
            try {
                URL(iconUrl).host
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (targetUrl != null) {
            favicon.save(
                path = "${requireContext().faviconDir()}/${targetUrl.toCacheKey()}"
            )
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        val progress = requireView().findViewById<ProgressBar>(R.id.pb_progress)
        // At 100 the button becomes refresh; at any other value it becomes stop.
        when (newProgress) {
            100 -> {
                // 加载完成显示刷新
                requireView().findViewById<ImageView>(R.id.iv_refresh).setImageResource(R.drawable.icon_browser_refresh)
                requireView().findViewById<ImageView>(R.id.iv_refresh).setOnClickListener(RefreshClickListener(this))
            }
            else -> {
                // 加载中显示停止
                requireView().findViewById<ImageView>(R.id.iv_refresh).setImageResource(R.drawable.icon_browser_close)
                requireView().findViewById<ImageView>(R.id.iv_refresh).setOnClickListener(StopLoadingClickListener(this))
            }

        }
        // The bar is shown on every call and hidden again above 80. For example, 50 shows the bar
        // at 50 and updates the titles, while 90 hides the bar and may inject scripts.
        progress.visible(true)
        appBridge.printInfo("pb_progress:$newProgress")
        progress.progress = newProgress
        if (newProgress > 30 && !progressPassedThird) {
            progressPassedThird = true
        }
        if (newProgress > 80) {
            progress.visible(false)

            // 只有在还未注入脚本的情况下才注入
            if (appStore.browserConfig().injectAfterLoad() && !scriptsInjected) {
                scriptsInjected = true
                // 注入js
                injectScripts()
            }
        } else {

            val webTitle = view.title
            val webUrl = view.url
            // When both title and url are null, a placeholder is shown. When only the url is
            // known, nothing changes. A known title goes to the url bar, and also to the tab
            // unless this is the root view.
            if (webTitle == null && webUrl == null) {
                // 设置浏览器页面title
                if (!isWebViewRoot()) {
                    setTabTitle("页面加载中...", webUrl)
                }
                requireView().findViewById<FitTextView>(R.id.text_url_show).text = "页面加载中..."
            }
            if (webTitle != null) {
                // 设置浏览器页面title
                if (!isWebViewRoot()) {
                    setTabTitle(webTitle, webUrl)
                }
                requireView().findViewById<FitTextView>(R.id.text_url_show).text = webTitle
            }

        }
    }

    override fun showWebView() {
        webView?.visibility = View.VISIBLE
    }

    override fun hideWebView() {
        webView?.visibility = View.INVISIBLE
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        requireView().findViewById<FitTextView>(R.id.text_url_show).text = title

        val currentUrl = view.url ?: ""
        // Empty titles and titles containing "http" (such as a bare url) leave the tab title
        // alone.
        if (title != "") {
            if (!title.contains("http")) {

                // 设置浏览器页面title
                setTabTitle(title, currentUrl)

                // 列表中的站点不处理
                if (isSearchMode() && trustedHosts.none { currentUrl.contains(it) }) {
                    presenter.openUrlInPage(currentUrl, title)
                }
            }
        }
    }

    fun sendTranslateAction() {
        // Sends {"action":"translate"} to the page's nativeCall handler without waiting for a
        // reply.
        val json = JSONObject(mapOf(
            "action" to "translate",
        )).toString()
        webView?.callHandler<Any>("nativeCall", arrayOf(json), null)
    }

    override fun onDestroyView() {
        // Empties the fullscreen holder before the base teardown runs.
        fullscreenContainer?.removeAllViews()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Any pending reloadTask is dropped on both hide and show.
        mainHandler.removeCallbacks(reloadTask)
        // Hiding clears the popup and gesture flags so they do not carry over into the next visit.
        if (hidden) {
            popupOpened = false
            hasUserGesture = false
            pauseWebView()
        } else {
            setTabTitle(webView?.title ?: "", webView?.url)
            webView?.onResume()
            webView?.resumeTimers()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 1 ends video fullscreen; request 2 returns a file choice to the page.
        if (requestCode == 1) {
            webChromeClient.onFullscreenResult()
        } else if (requestCode == 2) {
            // 文件选择结果回传给网页
            val client = webChromeClient
            // The callback receives one value, an empty array on cancel or failure, and is then
            // cleared. WebView opens no new chooser while an old callback is left unanswered.
            if (client.filePathCallback != null) {
                val uri = if (data != null && resultCode == Activity.RESULT_OK) data.data else null
                if (uri != null) {
                    client.filePathCallback!!.onReceiveValue(arrayOf(uri))
                } else {
                    client.filePathCallback!!.onReceiveValue(emptyArray())
                }
                client.filePathCallback = null
            }
        }
    }

    @JavascriptInterface
    fun cutWord(jsArgs: Any, handler: CompletionHandler<Any>) {
        // The id ties the presenter's later onCutWordResult to this handler.
        val id = generateId()
        cutWordHandlers[id] = handler
        presenter.cutWord(jsArgs, id)
    }

    @JavascriptInterface
    fun navDoc(jsArgs: Any) {
        // Invalid JSON or a mismatched shape throws from decodeFromString.
        val document = appJson.decodeFromString<Document>(jsArgs.toString())
        getMainActivity()?.openDocument(null, getPageKey(), document, null)
    }

    @JavascriptInterface
    fun notifyParseContentFailed() {
        contentCache.onParseFailed()
    }

    @JavascriptInterface
    fun pushToCache(key: String?, value: String?, extra: String?) {
        contentCache.push(key, value, extra)
    }

    @JavascriptInterface
    fun translateText(jsArgs: Any, handler: CompletionHandler<Any>) {
        val map = appBridge.parseMap(jsArgs.toString())
        // Without a "text" entry, the handler is never stored, so the page's callback never
        // completes.
        val text = map.getString("text") ?: return
        translateHandlers[text] = handler
        presenter.translateText(map)
    }

    @JavascriptInterface
    fun videoPlay(str: String, str2: String) {
        appBridge.printInfo(str)
    }

    @JavascriptInterface
    fun cutWordResult(jsArgs: Any) {
        // The result is only decoded and printed.
        println("decodeFromString = " + appJson.decodeFromString<List<CutWord>>(jsArgs.toString()))
    }

    @JavascriptInterface
    fun domReady(args: Any?) {
        // JS interface methods run on a WebView background thread, so the find call is posted to
        // the UI thread.
        postToUi {
            searchKeyword?.let { webView?.findAllAsync(it) }
        }
    }

    @JavascriptInterface
    fun outHtml(html: String) {
        postToUi {
            // The url source is read when the posted block runs and handed with the html to
            // BgHtmlTask.
            val kUrl = loadUrlSource()
            runOnMain(BgHtmlTask(this, kUrl, html))
        }
    }

    @JavascriptInterface
    fun outImg(imgStr: String) {
        runOnMain(GuideImageLoadTask(imgStr, this))
    }

    @JavascriptInterface
    fun outReadHtml(html: String?) {
    }

    @Throws(JSONException::class)
    @JavascriptInterface
    fun sendLongPress(jsArgs: Any) {
        // Only a JSONArray is used, with its first two entries as x and y; other argument types
        // are ignored. getInt throws JSONException for a missing or non-numeric entry.
        if (jsArgs is JSONArray) {
            val clickX = jsArgs.getInt(0)
            val clickY = jsArgs.getInt(1)
            getMainActivity()?.runOnUiThread(
                LongPressRunnable(clickX, clickY, this@TranslateWebFragment))
        }
    }

    override fun onCutWordResult(id: Long, words: String) {
        // Removing before completing means each handler completes at most once.
        cutWordHandlers.remove(id)?.complete(words)
    }

    override fun onTranslateResult(text: String, words: String) {
        translateHandlers.remove(text)?.complete(words)
    }

    override fun onDeleteSuccess() {
        getMainActivity()?.refreshDocuments()
        getMainActivity()?.refreshTabs()
        showToast("删除成功")
    }

    /**
     * Runs on the main looper and passes the message's "url" string, or null when the bundle has
     * none.
     */
    class UrlLongPressHandler(
        val onUrlLongPress: (String?) -> Unit) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            onUrlLongPress(msg.data.getString("url"))
        }
    }

    override fun hideFullscreenView() {
        fullscreenContainer?.visibility = View.GONE
    }

    override fun restoreFullscreenView() {
        fullscreenContainer?.visibility = View.VISIBLE
    }

    override fun showFullscreenView(view: View) {
        // Each call wraps the view in a new FullscreenHolder on top of the decor view and replaces
        // the field, so hide and restore act on the latest holder.
        val decorView = requireActivity().window.decorView as FrameLayout
        fullscreenContainer = FullscreenHolder(requireContext()).apply {
            addView(view)
        }
        decorView.addView(fullscreenContainer)
    }

    override fun onCreateWindow(webView: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        // 标记有弹窗打开
        this@TranslateWebFragment.popupOpened = true

        // 创建临时WebView处理跳转
        val newWebView = WebView(requireContext()).apply {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView, request: WebResourceRequest): Boolean {
                    // 获取新窗口的URL
                    val newUrl = request.url.toString()
                    // Destroy is posted, so the view is torn down on a later main-loop turn, after
                    // this callback returns. Both branches return true, so the temporary view
                    // never loads the url.
                    mainHandler.post { view.destroy() }
                    // 如果是用户点击触发，打开新页面
                    if (request.hasGesture()) {
                        rootWebKey = WEB_KEY + appBridge.nextIndex()
                        //停止translateWebView
                        pauseWebView()

                        val activity = getMainActivity()
                        if (activity != null) {
                            // The page key is passed only in search mode, as on the main client.
                            val isNoResult = if (isSearchMode()) {
                                getPageKey()
                            } else null
                            activity.openLinkInPage(WEB_KEY, newUrl, true, getRootWebTitle() ?: "", isNoResult)
                        }
                        return true
                    }
                    // 否则在新标签打开
                    else {
                        openUrlInTab(newUrl)
                        return true
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedError(
                    view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    handler?.cancel()
                }

                override fun onReceivedHttpError(
                    view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, response)
                }
            }
        }

        // 设置新的WebView到消息对象
        val resultWebView = resultMsg.obj as? WebView.WebViewTransport
        resultWebView?.webView = newWebView
        resultMsg.sendToTarget()

        return true
    }

    override fun getPageName() = WEB_KEY

    override fun onBackPressed(): Boolean {
        // 视频全屏
        if (webChromeClient.customView != null) {
            webChromeClient.onHideCustomView()
            return true
        }

        if (super.onBackPressed()) {
            return true
        }
        if (requireView().findViewById<LinearLayout>(R.id.ll_lookup).visibility == View.VISIBLE) {
            // An empty search clears the highlights before the bar is hidden.
            webView?.findAllAsync("")
            requireView().findViewById<LinearLayout>(R.id.ll_lookup).visible(false)
            return true
        }
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }

        // With nothing left to handle, the page pauses and returns false so the caller can handle
        // back.
        pauseWebView()

        return false
    }

    override fun onViewCreatedSetup(savedInstanceState: Bundle?) {
        // 根据模式动态设置fitsSystemWindows
        requireView().findViewById<CoordinatorLayout>(R.id.content_browser).fitsSystemWindows = !isBottomSheet
        requireView().findViewById<ConstraintLayout>(R.id.cl_web_title).visible(isSearchMode())
        requireView().findViewById<BgConstraintLayout>(R.id.container).setShowTop(isSearchMode())

        // The "search" argument is both the find keyword and the public word.
        searchKeyword = getStringParam(SEARCH_PARAM)
        word = searchKeyword
        webView = requireView().findViewById(R.id.web_translate)
        // 设置片段索引，用于标识栈中位置
        webView?.setFragmentIndex(fragmentIndex)

        val url = loadUrlSource()
        if (!searchKeyword.isNullOrBlank()) {
            requireView().findViewById<LinearLayout>(R.id.ll_lookup).visible(true)
            requireView().findViewById<AppCompatEditText>(R.id.edit_find_txt).setText(searchKeyword.toString())
        }
        // Urls with this prefix are opened with a POST of the user's nickname, avatar and openid,
        // each URL-encoded as UTF-8. A null field becomes the text "null" through toString.
        if (url.startsWith("https://support.qq.com/product/YOUR_PRODUCT_ID")) {
            val user = presenter.dataStore().getUserSetting()
            val avatar = user.headImgUrl
            val nickname = user.userName
            val openid = user.openId
            val postData = "nickname=${URLEncoder.encode(nickname.toString(), "UTF-8")}&avatar=${URLEncoder.encode(avatar.toString(), "UTF-8")}&openid=${URLEncoder.encode(openid.toString(), "UTF-8")}"
            webView?.postUrl(url, postData.toByteArray())
        } else {
            loadUrlOrScheme(url)
        }

        // The presenter is created after the load has started.
        translatePresenter = WebTranslatePresenter(this, appStore, docId)

        // The button starts as stop because a load has just begun; onProgressChanged switches it
        // to refresh at 100.
        requireView().findViewById<ImageView>(R.id.iv_refresh).setImageResource(R.drawable.icon_browser_close)
        requireView().findViewById<ImageView>(R.id.iv_refresh)
            .setOnClickListener(StopLoadingClickListener(this))

    }

    companion object {
        /**
         * NO_INDEX is the fragment index used when none is passed. WEB_KEY is the page name and
         * the prefix of rootWebKey. SEARCH_PARAM names the keyword argument.
         */
        const val NO_INDEX = 0
        private const val WEB_KEY = "RootWeb"
        private const val SEARCH_PARAM = "search"
    }
}
