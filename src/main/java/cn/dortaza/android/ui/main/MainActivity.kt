/*
 * Hosts the app's pages and routes every incoming intent to them. On creation and on each
 * different new intent, checkTermsAndInit shows the terms page until the terms file exists, and
 * otherwise calls initMain. initMain sets up the window and screen constants, starts the services,
 * and opens pages according to the intent action. Once per activity it also runs a background
 * setup of crash reporting, logging, WorkManager pruning, keyboard tracking and the HTTP
 * configuration. Pages are opened through the lazy FragmentNavigator. Root pages are first written
 * as two RootCount history entries through MainViewModel.saveHistory and then shown with showRoot.
 * onBackPressed works through a fixed order: the keyboard, a missing terms file, the page's own
 * back handler, and then the root order.
 */
package cn.dortaza.android.ui.main

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.dortaza.android.App
import cn.dortaza.android.R
import cn.dortaza.android.ui.popup.bottomMenu.BottomListPopupView
import cn.dortaza.mpp.model.AppVersion
import cn.dortaza.mpp.model.CredentialResult
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.NavToLineData
import cn.dortaza.mpp.model.WordClick
import com.lxj.xpopup.core.BasePopupView
import com.tencent.bugly.crashreport.CrashReport
import org.json.JSONObject
import ui.UpdateAppActivity
import unnamed.ActivityLayoutListener
import unnamed.AndroidResponseConverter as ApiRequestHandler
import unnamed.AppLog
import unnamed.ApiServer
import unnamed.AppConstants
import unnamed.BackHandlerFragment
import unnamed.BaseActivity
import unnamed.CrashBackgroundCallback
import unnamed.CrashGuard
import unnamed.CrashGuardHandler
import unnamed.CrashGuardLooperTask
import unnamed.CrashHandler
import unnamed.CrashMainThreadCallback
import unnamed.DeviceFlags
import unnamed.DisplayCutoutAttachListener
import unnamed.DisplayCutoutSetup
import unnamed.DpConverter
import unnamed.FragmentScreenNavigator as FragmentNavigator
import unnamed.ImageShareResultRunnable
import unnamed.ImageUrisCallback
import unnamed.ImageShareUiRunnable
import unnamed.ImageWebFragment
import unnamed.KeyboardLayoutListener
import unnamed.KeyboardUtils
import unnamed.KeyboardVisibilityListener
import unnamed.LeftPopupMenu
import unnamed.LineListFragment
import unnamed.LogConfig
import unnamed.LogcatPrinter
import unnamed.MainRootComparator
import unnamed.MainUiInitRunnable
import unnamed.MainView
import unnamed.MainViewModel
import unnamed.MessageDialog
import unnamed.NavigableFragment
import unnamed.OverlayFragment
import unnamed.PageInfo
import unnamed.RefreshableFragment
import unnamed.RootContainerFragment
import unnamed.RootCount
import unnamed.RootCountLinkComparator
import unnamed.RootCountOrderComparator
import unnamed.RootFragment
import unnamed.RootWebFragment
import unnamed.ShareVideoTask
import unnamed.UrlUtils
import unnamed.SearchEngineStore
import unnamed.VisibilityListener
import unnamed.WebNavFragment
import unnamed.WordFragment
import unnamed.bw4
import unnamed.copyUriToFile
import unnamed.cw4
import unnamed.d05
import unnamed.dpToPx as dp2px
import unnamed.getDefaultDirectory as getAppPath
import unnamed.getCacheDirectory as getCacheDirPath
import androidx.appcompat.content.res.AppCompatResources
import unnamed.he1
import unnamed.hj3
import unnamed.j85
import androidx.work.impl.WorkManagerImpl
import unnamed.mainView
import unnamed.n85
import android.util.Log
import unnamed.o85
import unnamed.oc3
import unnamed.pc3
import unnamed.q93
import unnamed.qi3
import androidx.work.impl.utils.PruneWorkRunnable
import unnamed.showPopup
import unnamed.ti3
import unnamed.nextKeyId
import unnamed.u83
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.PopupInfo as xm3
import unnamed.isNewVersion
import unnamed.lastLoginTime
import unnamed.parseJson
import java.io.File
import java.io.FileInputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.Objects

class MainActivity : BaseActivity(), MainView, qi3, ComponentCallbacks2 {

    /**
     * Built on the first getViewModel call, and bound to this activity and its repository.
     */
    @JvmField
    val viewModel: Lazy<MainViewModel> = lazy { MainViewModel(this, getRepository()) }

    @JvmField
    var layoutId = R.layout.activity_main

    /**
     * Built on the first getNavigator call over supportFragmentManager, using the tag
     * "mainActivity" and R.id.fragment_container as the host view.
     */
    @JvmField
    val navigator: Lazy<FragmentNavigator> =
            lazy { FragmentNavigator(supportFragmentManager, "mainActivity", R.id.fragment_container, getRepository().container) }

    /**
     * Null until showLeftPopupMenu first runs; each call of that method replaces it with a new
     * menu.
     */
    var fragmentHost: LeftPopupMenu? = null

    /**
     * Set to true only by an ACTION_PROCESS_TEXT intent of type text/plain, and no shown code sets
     * it back to false. While it is true, a back press on a RootWebFragment closes the activity.
     */
    var isProcessTextMode = false

    /**
     * 当前处理的 intent
     */
    lateinit var currentIntent: Intent

    /**
     * 键盘是否显示
     */
    var isKeyboardVisible = false

    /**
     * Holds the root-list popup once showRootListPopup has built it; later calls reuse this popup
     * instead of building a new one.
     */
    var popupView: BasePopupView? = null

    /**
     * The same object as popupView, kept with its own type so the list, the selection and the
     * adapter can be updated.
     */
    var bottomListPopupView: BottomListPopupView? = null

    /**
     * Keeps the background setup in initMain to one run per activity, even though onNewIntent can
     * run initMain again.
     */
    private var backgroundInitStarted = false

    fun showLeftPopupMenu(view: View) {
        fragmentHost = LeftPopupMenu(this)
        fragmentHost?.showAsDropDown(view)
    }

    /**
     * BaseActivity inflates the layout returned here, which is layoutId.
     */
    override fun getLayoutId(): Int = layoutId

    override fun initWindow(savedInstanceState: Bundle?) {
        val backgroundDrawable = AppCompatResources.getDrawable(getAppContext(), R.drawable.main_background_grid_shape_bg)
        window.setBackgroundDrawable(backgroundDrawable)
    }

    /**
     * initMain reads currentIntent rather than intent, so currentIntent has to be stored before
     * checkTermsAndInit runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        currentIntent = intent
        checkTermsAndInit()
    }

    /**
     * The terms file is the default directory joined with the R.string.common_name_term name. If
     * the file is missing, the "term" page opens and initMain does not run. initMain later pops
     * that page once the file exists.
     */
    fun checkTermsAndInit() {
        val file = File(getAppPath(getAppContext()) + getString(R.string.common_name_term))
        if (!file.exists()) {
            getNavigator().open("term")
            return
        }
        initMain()
    }

    /**
     * Refreshes the view model with the given fromAlarm flag, then hands an AccessTokenCallback to
     * he1 for the application context.
     */
    fun initServices(fromAlarm: Boolean) {
        getViewModel().refresh(fromAlarm)
        he1.a(getAppContext()).c(AccessTokenCallback(), getAppContext())
    }

    /**
     * Every step depends on the first two lines. If the native library fails to load, or the token
     * is null, the method throws before the window, services or intent routing are touched.
     */
    fun initMain() {
        val app = applicationContext as App
        System.loadLibrary("jm-lib")
        // A null token throws RuntimeException("password error"), and nothing below this line
        // runs.
        app.getToken(app) ?: throw RuntimeException("password error")

        // 沉浸式状态栏
        val window = window
        // The layout is left unchanged only on a Xiaomi device below API 26.
        if (!(DeviceFlags.isXiaomi.get(null) && Build.VERSION.SDK_INT < 26)) {
            // On API 28+, DisplayCutoutSetup.extendIntoShortEdges needs an attached decor view. If it
            // is not attached yet, the call is deferred to DisplayCutoutAttachListener.
            if (Build.VERSION.SDK_INT >= 28) {
                val decorView: View? = window.decorView
                if (decorView != null) {
                    if (ViewCompat.isAttachedToWindow(decorView)) {
                        // The decor view is already attached, so the cutout setup is applied at
                        // once.
                        DisplayCutoutSetup.extendIntoShortEdges(window, decorView)
                    }
                    else {
                        // The listener applies the same setup when the decor view is attached.
                        decorView.addOnAttachStateChangeListener(DisplayCutoutAttachListener(window))
                    }
                }
            }
            // The flags are combined with or, so flags already set are kept; the two added flags
            // let the content lay out under the status bar.
            val visibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.decorView.systemUiVisibility = visibility
            // On Android, a statusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is
            // cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flag changes come
            // before the transparent colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Stores the width of the default display in pixels, and barHeight as 32 dp converted by
        // dp2px, for other code to read.
        AppConstants.screenWidth = metrics.widthPixels
        AppConstants.barHeight = dp2px(this, 32)
        getRepository().configRepository().init()

        // WebView requires this call before any WebView is created in the process. After that,
        // WebViews draw the whole document and not only the visible part.
        WebView.enableSlowWholeDocumentDraw()

        initServices(false)

        // Once the terms file exists, the "term" back-stack entry is popped together with
        // everything above it, so the main pages do not sit on the terms page.
        if (supportFragmentManager.findFragmentByTag("term") != null) {
            supportFragmentManager.popBackStackImmediate("term", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        val intent = currentIntent
        when (intent.action) {
            // ACTION_MAIN reopens the last root in MainRootComparator order. With no saved roots,
            // lastOrNull gives null, and the navigator opens "root" with a null key and the params
            // parsed from "{}".
            Intent.ACTION_MAIN -> run<Unit> main@{
                // A plain relaunch with no extras keeps the existing page stack and skips only
                // the navigation below.
                if (intent.extras == null && getPageFragments().isNotEmpty()) {
                    return@main
                }

                val rootCount = getRepository().rootCountRepository()
                        .getAll()
                        .sortedWith(MainRootComparator())
                        .lastOrNull()
                getNavigator().navigate(
                        rootCount?.pageType ?: "root",
                        rootCount?.rootPageKey,
                        getAppHelper().parseJson(rootCount?.params ?: "{}"),
                        false
                )

                getRepository().webNavRepository().refresh()
            }

            // ACTION_SEND is handled by its MIME type. Plain text opens a URL or a word, an image
            // goes through handleImageIntent, and a video Uri is handed to ShareVideoTask in the
            // background. A missing extra, or one that is not a Uri, is ignored.
            Intent.ACTION_SEND -> {
                if (intent.type == "text/plain") {
                    intent.getStringExtra(Intent.EXTRA_TEXT)?.let { text ->
                        // 分享进来的是网址则直接打开，否则当作单词查询
                        val url = Regex("(http|https)://.+").find(text)?.value
                        if (url != null) {
                            openExternalUrl(url = url, alias = "externalUrl")
                        }
                        else {
                            openWord(selectedText = text, isRef = false, previous = "")
                        }
                    }
                }
                else if (intent.type?.startsWith("image/") == true) {
                    handleImageIntent(intent)
                }
                else if (intent.type?.startsWith("video/") == true) {
                    val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                    if (uri != null) {
                        runInBackground(ShareVideoTask(this, uri))
                    }
                }
            }

            // Video and octet-stream data go to handleVideoIntent. Any other data string is
            // matched against fixed commands, and failing those, against a URL pattern.
            Intent.ACTION_VIEW -> {
                if (intent.type?.startsWith("video/") == true ||
                        intent.type?.startsWith("application/octet-stream") == true
                ) {
                    handleVideoIntent(intent)
                }
                else {
                    // A null data Uri becomes the string "null" here. It then reaches the else
                    // branch, where the regex finds nothing, so no page opens.
                    when (val action = intent.data.toString()) {
                        "search", "photo" -> {
                        }
                        "note" -> {
                            getNavigator().open("note")
                        }
                        "setting" -> {
                            openUserProfile()
                        }
                        else -> {
                            Regex("(http|https)://.+").find(action)?.value?.let { url ->
                                openExternalUrl(url = url, alias = "externalUrl")
                            }
                        }
                    }
                }
            }

            Intent.ACTION_SEND_MULTIPLE -> {
                if (intent.type?.startsWith("image/") == true) {
                    val imageUriList = intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
                    runInBackground { ImageUrisCallback(imageUriList, this).invoke() }
                }
                else if (intent.type?.startsWith("*/*") == true) {
                    intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.forEach { parcelable ->
                        if (parcelable is Uri) {
                            copyUriToFile(this, parcelable)
                        }
                    }
                }
            }

            // Selected text opens through handleProcessText after isProcessTextMode is set, which
            // changes later back behaviour. Selected images are handled the same way as shared
            // images.
            Intent.ACTION_PROCESS_TEXT -> {
                if (intent.type == "text/plain") {
                    isProcessTextMode = true
                    handleProcessText(intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT))
                }
                else if (intent.type?.startsWith("image/") == true) {
                    handleImageIntent(intent)
                }
            }
        }

        // Assigned after intent routing.
        getAppHelper().mainView = this

        // 后台初始化各个组件
        if (backgroundInitStarted) return
        // The flag is set before the block is queued, so a second initMain call, for example from
        // onNewIntent, returns at the check above.
        backgroundInitStarted = true
        runInBackground {
            val activity = this@MainActivity
            // On API 28 and later, each process other than the main one, whose name differs from
            // the package name, gets its own WebView data directory. Android requires this before
            // any WebView is used in that process. If runningAppProcesses fails or has no entry
            // for this pid, processName stays null and the suffix is skipped.
            if (Build.VERSION.SDK_INT >= 28) {
                var processName: String? = null
                try {
                    val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    for (info in am.runningAppProcesses) {
                        if (info.pid == android.os.Process.myPid()) {
                            processName = info.processName
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (activity.packageName != processName && processName != null) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }

            // Crash reporting starts with a strategy that fixes the channel, the version string
            // and the package name. The third argument turns on the library's debug mode.
            val strategy = CrashReport.UserStrategy(activity)
            strategy.setAppChannel("huawei")
            strategy.setAppVersion("10260")
            strategy.setAppPackageName("cn.dortaza.android")
            CrashReport.initCrashReport(activity, "YOUR_BUGLY_APP_ID", true, strategy)

            // 图片选择器配置
            val pickerConfig = pc3()
            pickerConfig.h = 60
            pickerConfig.i = true
            val picker = oc3.c()
            picker.a = pickerConfig
            if (pickerConfig.f <= 0) {
                pickerConfig.f = picker.b.resources.displayMetrics.widthPixels
            }
            if (pickerConfig.g <= 0) {
                pickerConfig.g = picker.b.resources.displayMetrics.heightPixels
            }

            // CrashHandler becomes the default uncaught-exception handler and keeps the previous
            // default in defaultHandler. It stays the default only until CrashGuardHandler is
            // installed further down this block.
            val crashHandler = CrashHandler.instance
            val logDir = getCacheDirPath(activity)
            crashHandler.context = activity
            crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
            crashHandler.logDir = logDir
            AppConstants.cachePath = getCacheDirPath(activity)

            // This work runs on the UI thread, while the rest of this block stays on the
            // background thread.
            activity.runOnUiThread(MainUiInitRunnable.INSTANCE)

            // setConfig is called twice. The second config, which carries LogcatPrinter, is the
            // one left in place.
            AppLog.setConfig(LogConfig.builder().build())
            val logBuilder = LogConfig.builder()
            logBuilder.printer = LogcatPrinter()
            AppLog.setConfig(logBuilder.build())

            // The guard is configured with enabled set to false and given one callback for the
            // main thread and one for the background. A task posted to the main looper and a new
            // default handler then receive the guard and the App.
            val crashGuard = CrashGuard.instance
            crashGuard.enabled = false
            crashGuard.onMainThreadCrash = CrashMainThreadCallback.INSTANCE
            crashGuard.onBackgroundCrash = CrashBackgroundCallback.INSTANCE
            val guardApp = activity.getAppContext() as App
            Handler(Looper.getMainLooper()).post(CrashGuardLooperTask(crashGuard, guardApp))
            // This replaces the CrashHandler installed above as the default uncaught-exception
            // handler.
            Thread.setDefaultUncaughtExceptionHandler(CrashGuardHandler(crashGuard, guardApp))

            val workManager = WorkManagerImpl.getInstance(this@MainActivity)
            val pruneTask = PruneWorkRunnable(workManager)
            // PruneWorkRunnable deletes finished work records from WorkManager's database on
            // WorkManager's own background executor.
            workManager.workTaskExecutor.executeOnBackgroundThread(pruneTask)

            // 监听软键盘显示状态
            val keyboardListener = KeyboardVisibilityListener(activity)
            // The keyboard listener is attached to the first child of android.R.id.content.
            // ActivityLayoutListener receives the same listener instance.
            Objects.requireNonNull(activity, "Parameter:activity must not be null")
            // Views are only touched on the UI thread. The layout must already be set, because
            // getChildAt(0) is null without a content child, and the listener calls below would
            // then fail.
            activity.runOnUiThread {
                val contentRoot = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
                val layoutListener = KeyboardLayoutListener(activity, contentRoot, keyboardListener)
                contentRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                activity.application.registerActivityLifecycleCallbacks(ActivityLayoutListener(activity, contentRoot, layoutListener))
            }

            // 网络请求配置
            val client = d05(d05.a())
            val httpConfig = u83(client)
            httpConfig.g = true
            httpConfig.a = ApiServer("https://api.example")
            httpConfig.b = ApiRequestHandler(activity.application)
            // d is not assigned in this block, so the check passes only if the u83 constructor
            // filled it from client.
            if (httpConfig.d == null) {
                throw IllegalArgumentException("Please set up the OkHttpClient object")
            }
            if (httpConfig.a == null) {
                throw IllegalArgumentException("Please set up the RequestServer object")
            }
            try {
                URL(httpConfig.a.f())
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                throw IllegalArgumentException("The configured host path url address is not correct")
            }
            if (httpConfig.c == null) {
                httpConfig.c = q93()
            }
            // The configuration is published last, so u83.h is set only after every check above
            // has passed.
            u83.h = httpConfig
        }
    }

    /**
     * The first call creates the navigator through the lazy delegate.
     */
    fun getNavigator(): FragmentNavigator = navigator.value

    /** The root page showing now (a RootTabFragment), or null. */
    fun getCurrentPage(): PageInfo? = currentRootFragment() as? PageInfo

    /**
     * Looks up the view model's current root by its rootPageKey. When there is no current root, a
     * null key is passed to findRootFragment.
     */
    fun currentRootFragment(): RootFragment? {
        val rootCount = getViewModel().getCurrentRoot()
        return getNavigator().findRootFragment(rootCount?.rootPageKey)
    }

    override fun getViewModel(): MainViewModel = viewModel.value

    /**
     * Navigates to "cropResult" under the "mainActivity" key with the crop file path and fromUrl.
     */
    fun openCropResult(
        cropFileSavePath: String,
        fromUrl: String? = null,
        rect: Rect? = null,
        extras: ArrayList<*>? = null
    ) {
        getNavigator().navigate(
                "cropResult",
                "mainActivity",
                mutableMapOf("cropFileSavePath" to cropFileSavePath, "fromUrl" to fromUrl)
        )
    }

    /**
     * Only the alias "externalUrl" opens the URL, as a new RootWeb root page. Any other alias,
     * including null, opens nothing.
     */
    fun openExternalUrl(
        url: String? = null,
        title: String? = null,
        search: String? = null,
        docId: String? = null,
        alias: String? = null
    ) {
        if (alias == "externalUrl") {
            openRootPage("RootWeb", mutableMapOf("url" to url))
        }
    }

    /**
     * Builds two views of the same data. One is a JSON object that api.parseParams turns back into
     * entries; the other is an args map with the numbers and fromCut as strings. The parsed
     * entries are merged in last, so they replace args entries with the same key before "OcrImage"
     * opens with a null key.
     */
    fun openOcrImage(
        currentPageKey: String?,
        previousPageKey: String?,
        id: String,
        fromDocument: Boolean,
        image: String = "",
        fromCut: Boolean = false,
        search: String = "",
        lineId: String = "",
        fromUrl: String? = "",
        marginTop: Int = 0,
        marginLeft: Int = 0,
        ocrLanguage: String? = null,
        compressImageAppPath: String? = null,
        view: View? = null
    ) {
        val data = mapOf<String, Any?>(
                "DOC_ID" to id,
                "search" to search,
                "lineIDs" to lineId,
                "IMAGE_PATH" to image,
                "fromUrl" to fromUrl,
                "marginTop" to marginTop,
                "marginLeft" to marginLeft,
                "ocrLanguage" to ocrLanguage,
                "compressImageAppPath" to compressImageAppPath
        )
        val json = JSONObject(data).toString()
        val args = mutableMapOf<String, Any?>(
                "currentPageKey" to currentPageKey,
                "DOC_ID" to id,
                "search" to search,
                "lineID" to lineId,
                "imagePath" to image,
                "fromUrl" to fromUrl,
                "marginTop" to marginTop.toString(),
                "marginLeft" to marginLeft.toString(),
                "ocrLanguage" to ocrLanguage,
                "compressImageAppPath" to compressImageAppPath,
                "fromCut" to fromCut.toString()
        )
        args.putAll(getRepository().api.parseParams(json))
        getNavigator().navigate("OcrImage", null, args)
    }

    /**
     * The login page opens only while lastLoginTime is 0. Every call stores the current time, so
     * later calls open nothing until something sets it back to 0.
     */
    fun showLogin(message: String = "") {
        val appHelper = getAppHelper()
        // 只在第一次调用时打开登录页
        val isFirst = appHelper.lastLoginTime == 0L
        appHelper.lastLoginTime = System.currentTimeMillis()
        if (isFirst) {
            getNavigator().open("login")
        }
    }

    /**
     * Navigates to "video" under the "mainActivity" key. Any of the values may be null or empty.
     */
    fun openVideo(
        docId: String? = null,
        search: String = "",
        lineId: String = "",
        videoUrl: String? = null,
        fromIntent: String? = null
    ) {
        getNavigator().navigate(
                "video",
                "mainActivity",
                mutableMapOf(
                        "docID" to docId,
                        "search" to search,
                        "lineID" to lineId,
                        "videoUrl" to videoUrl,
                        "fromIntent" to fromIntent
                ),
                false
        )
    }

    /**
     * With newRoot set, the URL opens as a new root page. Otherwise RootWeb is pushed on the root
     * navigator under the current root's key, null when there is none, and replace is passed on.
     */
    fun openWeb(
        currentPageKey: String?,
        previousPageKey: String?,
        url: String,
        search: String? = null,
        docId: String? = null,
        lineId: String? = null,
        source: String? = null,
        fromCut: Boolean = false,
        imagePath: String? = null,
        title: String? = null,
        newRoot: Boolean = false,
        fromUrl: String? = null,
        replace: Boolean = false
    ) {
        val args = mutableMapOf<String, Any?>("url" to url, "search" to search, "docId" to docId)
        val currentKey = currentRootFragment()?.pageKey
        if (newRoot) {
            openRootPage("RootWeb", args)
        }
        else {
            getNavigator().getRootNavigator().push("RootWeb", currentKey, args, null, replace)
        }
    }

    /**
     * Text that matchesPattern rejects is URL-encoded and turned into a search address by
     * SearchEngineStore. The RootWeb page is always pushed with replace set to true.
     */
    fun searchText(text: String, keepCurrent: Boolean = false) {
        val searchRepository = getAppHelper()
        var url = text
        // 非网址则使用百度搜索
        if (!searchRepository.matchesPattern(url)) {
            url = SearchEngineStore(searchRepository.storage).searchUrl(UrlUtils.encode(url))
        }
        val rootNavigator = getNavigator().getRootNavigator()
        val currentKey: String?
        var fragment: RootFragment? = null
        // With keepCurrent true, the && short-circuits, currentRootFragment is never called, and
        // the push uses a null key. Otherwise the current root's key is used, or null when there
        // is none.
        if (!keepCurrent && currentRootFragment().also { fragment = it } != null) {
            currentKey = fragment!!.pageKey
        }
        else {
            currentKey = null
        }
        rootNavigator.push("RootWeb", currentKey, mutableMapOf("url" to url), null, true)
    }

    fun openWord(
        selectedText: String,
        wordId: String? = null,
        word: String? = null,
        lineId: String? = null,
        docId: String? = null,
        isRef: Boolean = false,
        previous: String? = null
    ) {
        // Text counts as a word only if it is not a substring of the character list below and does
        // not fully match the number pattern. indexOf finds the empty string at 0, so empty text
        // never counts.
        var isWord = false
        // 排除标点和数字
        if ("`~!@#\$%^&*()_\\-+=<>?:\"{}|,./;'\\[]\u00b7~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014-\\+={}]|\u300a\u300b\uff1f\uff1a\u201c\u201d\u3010\u3011\u3001\uff1b\u2018\u2019\uff0c\u3002\u3001 "
                        .indexOf(selectedText) == -1
        ) {
            // For example, "12" and "3.5" fully match and are dropped, while "apple" passes.
            if (!Regex("\\d+|\\d+.|\\d+\\.\\d+").matches(selectedText)) {
                isWord = true
            }
        }
        if (isWord) {
            // The word shows in the word sheets of the current page; from any other page (or none
            // yet, as with text shared into a new start) the search page, which has them, opens.
            if (getNavigator().getCurrentFragment() !is WordFragment) {
                openSearchContainer()
                // Runs the queued navigation now, so the page just opened is in the fragment
                // manager before getCurrentFragment is read again. If it is still not a
                // WordFragment, the as? below gives null and nothing is shown.
                supportFragmentManager.executePendingTransactions()
            }
            val wordFragment = getNavigator().getCurrentFragment() as? WordFragment
            wordFragment?.showWord(selectedText, wordId, word, lineId, docId, isRef, previous)
        }
    }

    /**
     * Opens the URL as a new RootWeb root page.
     */
    fun openRootWeb(url: String?, title: String? = null) {
        openRootPage("RootWeb", mutableMapOf("url" to url), null)
    }

    /**
     * The update dialog path needs three things: a non-null upgradeUrl, isNewVersion returning
     * true, and a versionCode above 10260 as an Int. For example, "10261" passes and "10260" does
     * not. A null code becomes "" for isNewVersion and 0 for the comparison, and a non-numeric
     * code makes toInt throw NumberFormatException. Once that path is taken, the isYear message
     * below is never shown.
     */
    override fun onAppVersion(appVersion: AppVersion, isYear: Boolean) {
        val apkUrl = appVersion.upgradeUrl
        if (apkUrl != null) {
            if (getAppHelper().isNewVersion(appVersion.versionCode ?: "")) {
                val versionCode = appVersion.versionCode
                if ((if (versionCode != null) versionCode.toInt() else 0) > 10260) {
                    val uiConfig = bw4()
                    uiConfig.a = "PLENTIFUL"
                    uiConfig.q = "下次再说"
                    uiConfig.e = Color.BLACK
                    uiConfig.d = 18f
                    uiConfig.g = Color.parseColor("#88e16531")
                    val updateConfig = cw4()
                    // A null force counts as false. This value is read back below as d.e.
                    updateConfig.e = appVersion.force ?: false
                    updateConfig.i = true
                    updateConfig.d = true
                    updateConfig.j = false
                    updateConfig.k = R.drawable.default_update_app_header_bg

                    val updateUtils = j85.c
                    // The APK address, both configs and the two texts are stored before the n85.a
                    // check. They stay stored even when that check returns.
                    updateUtils.a().c = apkUrl
                    updateUtils.a().d = updateConfig
                    updateUtils.a().e = uiConfig
                    updateUtils.a().a = "检查更新"
                    updateUtils.a().b = appVersion.content ?: "修复部分问题"

                    // n85.a must already be set. Without it, only a warning is logged, and neither
                    // the dialog nor o85.b runs.
                    if (n85.a == null) {
                        Log.w("UpdateAppUtils", "请先调用初始化init")
                        return
                    }
                    val packageName = n85.a?.packageName ?: ""
                    // The key is the package name followed by d.n. d is updateConfig, so a forced
                    // version (d.e from appVersion.force) always shows the dialog. Any of b, c or
                    // e set also counts as forced.
                    val keyName = packageName + updateUtils.a().d.n
                    val isForced = updateUtils.a().d.b || updateUtils.a().d.c || updateUtils.a().d.e
                    if (isForced) {
                        UpdateAppActivity.H.a()
                    }
                    if (!isForced) {
                        val context = n85.a
                        val preferences = context?.getSharedPreferences(context.packageName, 0)
                        // 已提示过的版本不再弹出
                        if (!(preferences?.getBoolean(keyName, false) ?: false)) {
                            UpdateAppActivity.H.a()
                        }
                    }
                    // Runs after both the forced and the unforced branch.
                    o85.b(keyName, true)
                    return
                }
            }
        }
        // Reached when there is no upgrade URL, when the version is not newer or is at most 10260,
        // or otherwise outside the dialog path.
        if (isYear) {
            showPopup(this, MessageDialog(this, R.string.common_uplan_version_code))
        }
    }

    /**
     * 弹出所有根页面的列表
     */
    fun showRootListPopup() {
        // This method requires a current root fragment; without one it throws at once.
        val curFragment = currentRootFragment() ?: throw RuntimeException("这里界面的显示有异常，检查下")

        val rootCountList = getRepository().rootCountRepository()
                .getAll()
                .sortedWith(RootCountOrderComparator())
        // The second list holds the same RootCount objects in a different order, so the pre links
        // set below can also be seen through rootCountList in the popup.
        val linkedList = rootCountList.sortedWith(RootCountLinkComparator())

        // 把每个节点和它前一个（没有则后一个）节点连起来
        linkedList.forEachIndexed { index, rootCount ->
            rootCount.pre = linkedList.getOrNull(index - 1) ?: linkedList.getOrNull(index + 1)
        }

        // This is -1 when no entry's key matches the current fragment, and that value is passed on
        // as selectedIndex.
        val index = rootCountList.indexOfFirst {
            curFragment.pageKey == it.rootPageKey
        }

        // The popup is built only on the first call. Later calls replace the list contents and the
        // selection, notify the adapter, and call x() on the same popup.
        if (popupView == null) {
            val builder = BottomListPopupView(this, getRepository().container, getNavigator())
            builder.rootCountList.clear()
            builder.rootCountList.addAll(rootCountList)
            builder.selectedIndex = index
            bottomListPopupView = builder
            builder.setOnListItemClickListener(
                    object : BottomListPopupView.OnListItemClickListener {

                        // Navigates to the entry's pageType ("root" when null) under its
                        // rootPageKey. Params parsed from the entry come last, so they replace
                        // currentPageKey if they contain it.
                        override fun onItemClick(rootCount: RootCount) {
                            val navigator = getNavigator()
                            val path = rootCount.pageType ?: "root"
                            val cycle = rootCount.rootPageKey
                            val args = mutableMapOf<String, Any?>("currentPageKey" to cycle)
                            args.putAll(getRepository().api.parseParams(rootCount.params))
                            navigator.navigate(path, cycle, args, false)
                        }
                    })

            val popupInfo = xm3()
            popupInfo.j = true
            val popup: BasePopupView = builder
            popup.f = popupInfo
            popup.x()
            popupView = popup
        }
        else {
            bottomListPopupView?.selectedIndex = index
            bottomListPopupView?.let { builder ->
                builder.rootCountList.clear()
                builder.rootCountList.addAll(rootCountList)
            }
            bottomListPopupView?.recyclerView?.adapter?.notifyDataSetChanged()
            popupView?.x()
        }
    }

    /**
     * Clears Glide's memory cache, then takes the h path of the first media in
     * "extra_result_media". A result with no data or no media opens nothing.
     */
    override fun B(result: ti3.c) {
        Glide.get(applicationContext).clearMemory()

        val imagePath = result.a
                ?.getParcelableArrayListExtra<hj3>("extra_result_media")
                ?.firstOrNull()
                ?.h

        if (imagePath != null) {
            val file = File(imagePath)
            // The size printed is available() on a freshly opened stream, or 0 when the file is
            // missing. The crop page opens either way.
            val available = if (file.exists()) {
                val stream = FileInputStream(file)
                val size = stream.available()
                stream.close()
                size
            }
            else {
                0
            }
            println("fileSize:$available")
            openCropResult(imagePath)
        }
    }

    /**
     * 页面中搜索文字
     */
    fun openSearchContainer(url: String? = null, title: String? = null) {
        // Both values may be null; the page opens under the "mainActivity" key.
        val args = mutableMapOf<String, Any?>("url" to url, "title" to title)
        getNavigator().navigate("searchContainer", "mainActivity", args, false)
    }

    fun openTermsOfService(url: String) {
        getNavigator().navigate("TermsOfService", "mainActivity", mutableMapOf("url" to url))
    }

    fun onWordClick(wordClick: WordClick?, isRef: Boolean) {
        // A null click is ignored. Otherwise the clicked word is looked up, with its source passed
        // as previous.
        wordClick ?: return
        openWord(selectedText = wordClick.word, isRef = isRef, previous = wordClick.source)
    }

    fun openDocument(currentPageKey: String?, previousPageKey: String?, document: Document, view: View?) {
        // Each type opens a different page: 0 is the OCR image, 1 is the web page with lineText as
        // the search, 2 is the note and 3 is the video. Any other type opens nothing.
        when (document.type) {
            0 -> {
                openOcrImage(currentPageKey, previousPageKey, document.id, true, document.image, view = view)
            }
            1 -> {
                openWeb(currentPageKey, previousPageKey, document.fromUrl, document.lineText)
            }
            2 -> {
                getNavigator().navigate("note", "mainActivity", mutableMapOf("docId" to document.id))
            }
            3 -> {
                openVideo(document.id)
            }
        }
    }

    /**
     * Null text is ignored. Any other text always opens as a new RootWeb root, either as the URL
     * found in it or as the encoded text appended to a fixed search address.
     */
    fun handleProcessText(selectedText: String?) {
        if (selectedText != null) {
            // 选中的是网址则直接打开，否则使用百度搜索
            val url = Regex("(http|https)://.+").find(selectedText)?.value
            val args: MutableMap<String, Any?> = if (url != null) {
                mutableMapOf("url" to url)
            }
            else {
                mutableMapOf("url" to "http://m.baidu.com/s?word=" + UrlUtils.encode(selectedText))
            }
            openRootPage("RootWeb", args)
        }
    }

    override fun onCredentialResult(credentialResult: CredentialResult, compressImageAppPath: String) {
        val imageFile = File(compressImageAppPath)
        // Only the file name is kept for the remote path; for example, "/x/y/a.jpg" gives
        // "/image/a.jpg".
        getRepository().api.uploadImage(credentialResult, "/image/" + imageFile.name, compressImageAppPath)
    }

    override fun onBackPressed() {
        // When the listener has not reported the keyboard, its height is measured here. A gap
        // larger than the rounded DpConverter.dpToPx(this, 100f) between the root height and the
        // visible frame counts as an open keyboard.
        if (!isKeyboardVisible) {
            // Hypothetically, with a threshold of 300 px, a root of 2400 px and a visible frame of
            // 1500 px leave a gap of 900 px, so this back press only hides the keyboard.
            val rect = Rect()
            val contentRoot = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            val minKeyboardHeight = Math.round(DpConverter.dpToPx(this, 100f))
            contentRoot.getWindowVisibleDisplayFrame(rect)
            // 键盘正在显示则先收起键盘
            if (contentRoot.rootView.height - rect.height() > minKeyboardHeight) {
                KeyboardUtils.hideSoftInput(window.decorView)
                return
            }
        }

        // When the listener has reported the keyboard, the keyboard is hidden but the back press
        // still goes on to the steps below.
        if (isKeyboardVisible) {
            KeyboardUtils.hideSoftInput(window.decorView)
        }

        val pageFragments = getPageFragments()
        // With no terms file and a single page open, the back press closes the activity.
        if (!File(getAppPath(getAppContext()) + getString(R.string.common_name_term)).exists() &&
                pageFragments.size == 1
        ) {
            finish()
            return
        }

        val currentRoot = getViewModel().getCurrentRoot()
        val currentKey = currentRoot?.rootPageKey
        // Without a current root or its key, the platform's default back handling runs.
        if (currentRoot == null || currentKey == null) {
            super.onBackPressed()
            return
        }

        // Overlay pages are skipped. When the top page is a root page, the navigator's current
        // root fragment is used instead of it; a page that is not a RootFragment gives null, and
        // the handler branch below is skipped.
        val lastFragment = getPageFragments().lastOrNull { it !is OverlayFragment }
        val currentFragment: RootFragment? = when {
            lastFragment is RootFragment && lastFragment.isRootPage() -> currentRootFragment()
            lastFragment is RootFragment -> lastFragment
            else -> null
        }

        if (currentFragment is BackHandlerFragment) {
            if (currentFragment is RootWebFragment && isProcessTextMode) {
                finish()
                return
            }

            // A handler that returns true consumes the press, and Glide's memory cache is cleared.
            if (currentFragment.handleBack()) {
                Glide.get(baseContext).clearMemory()
                return
            }
        }

        // Roots are sorted by ascending order, so the second-to-last entry is the previous root.
        // For example, orders [1, 2, 3] give the root with order 2.
        val rootCountList = getViewModel().getRootCountList().sortedWith(RootCountComparator<RootCount>())
        if (pageFragments.size > 1) {
            if (currentFragment != null && currentFragment.isRootPage()) {
                // With fewer than two roots, getOrNull returns null and the press does nothing,
                // without clearing Glide's cache.
                val previousRoot = rootCountList.getOrNull(rootCountList.size - 2) ?: return
                getNavigator().backTo(
                        "root",
                        null,
                        mutableMapOf("currentPageKey" to previousRoot.rootPageKey),
                        currentKey
                )
            }
            else {
                // A page that is not a root is closed by popping only the top back-stack entry.
                supportFragmentManager.popBackStack(null, 0)
            }
        }
        else {
            if (rootCountList.size > 1) {
                val previousRoot = rootCountList.getOrNull(rootCountList.size - 2) ?: return
                // Returns to the previous root's own current page, with the last root's key passed
                // as the root being left.
                getNavigator().backTo(
                        "root",
                        previousRoot.rootPageKey,
                        mutableMapOf("currentPageKey" to previousRoot.currentPageKey),
                        rootCountList.last().rootPageKey
                )
                return
            }

            // Only one root, or none, is left here, and first() needs that root to exist.
            val webChildren = rootCountList.first().children
            if (rootCountList.size == 1 &&
                    ((webChildren != null && webChildren.size == 1) ||
                            rootCountList.first().let { it.rootPageKey == it.currentPageKey })
            ) {
                // finalRoot is the only child when there is exactly one, and the root itself
                // otherwise. Both branches below return.
                val finalRoot = webChildren?.firstOrNull() ?: rootCountList.first()
                // 只剩最后一个根页面时回到“发现”页
                if (finalRoot.pageType != "FoundContainer" &&
                        currentFragment != null && currentFragment.isRootPage()
                ) {
                    if (currentFragment is RootContainerFragment) {
                        val otherPageKey = finalRoot.currentPageKey
                        val rootCountRepository = getRepository().rootCountRepository()
                        val rootPageKey = currentFragment.pageKey
                        // For example, if nextKeyId returns 7, the key is "FoundContainer7".
                        val foundPageKey = "FoundContainer" + getAppHelper().nextKeyId()
                        val other = rootCountRepository.dao.findByPageKey(otherPageKey)
                        // If the entry is not found, nothing is inserted, but handleBack below
                        // still runs.
                        if (other != null) {
                            val found = RootCount()
                            found.rootPageKey = rootPageKey
                            found.currentPageKey = foundPageKey
                            // 排在原节点之前
                            found.createdAt = (other.createdAt ?: 0L) - 1L
                            // For example, an order of 5 gives 4, and a null order gives -1.
                            found.order = (other.order ?: 0L) - 1L
                            found.title = "发现"
                            found.pageType = "FoundContainer"
                            found.url = ""
                            // extractImage only looks at children of kind 0, so this entry is
                            // never picked there.
                            found.kind = 1
                            found.params = null
                            rootCountRepository.dao.insert(found)
                        }
                        currentFragment.handleBack()
                    }
                    else {
                        openRootPage("FoundContainer", null, finalRoot.rootPageKey)
                    }
                    return
                }
            }

            val firstPage = pageFragments.firstOrNull()
            // The first page gets a chance to handle the press before the platform's default back
            // handling.
            if (firstPage is BackHandlerFragment && firstPage.handleBack()) {
                return
            }

            super.onBackPressed()
        }
        // Only the paths that reach the end clear the cache; every return above skips this.
        Glide.get(baseContext).clearMemory()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Each docType opens a different page; any type not listed opens nothing.
     */
    fun navToLine(data: NavToLineData) {
        when (data.docType) {
            0 -> {
                openOcrImage(null, null, data.docId, true, search = data.search, lineId = data.lineId)
            }
            1 -> {
                openWeb(null, null, data.url, data.search, data.docId)
            }
            2 -> {
                getNavigator().open("note")
            }
            3 -> {
                openVideo(data.docId, data.search, data.lineId)
            }
            4 -> {
                // A non-blank docId overwrites data.url with the stored document's fromUrl, or
                // with "" when no document is found. This changes the object the caller passed in.
                if (!data.docId.isBlank()) {
                    val documentRepository = getRepository().documentRepository()
                    val document = documentRepository.findById(data.docId)
                    data.url = document?.fromUrl ?: ""
                }
                openWeb(
                        null,
                        null,
                        data.url,
                        data.search,
                        data.docId,
                        data.lineId,
                        data.sentence,
                        newRoot = true,
                        replace = true
                )
            }
        }
    }

    /** navToLine under the name the pages call. */
    fun openNavToLine(data: NavToLineData) = navToLine(data)

    /** A line picked for comparison in a search result: opens its line page with the sentence as the query. */
    fun onLineSelected(lineId: String, sentence: String, extra: String) = openLinePlay(lineId, sentence, null)

    /**
     * Opens a new LinePlay root page with a fixed title; query and wordId may be null.
     */
    fun openLinePlay(lineId: String, query: String?, wordId: String?) {
        val args = mutableMapOf<String, Any?>(
                "lineId" to lineId,
                "query" to query,
                "wordId" to wordId,
                "title" to "line play"
        )
        openRootPage("LinePlay", args)
    }

    /**
     * Two history entries are written before showRoot. The first is the root itself, with type
     * "root" and no params; the second is the page, with its params as JSON. Keys missing from the
     * map are generated. For example, ("RootWeb", {url}) gives a key "root" plus an id and a page
     * key "RootWeb" plus another id.
     */
    fun openRootPage(openFragmentTag: String, map: Map<String, Any?>? = null, fromRootKey: String? = null) {
        val rootPageKey = map?.get("rootPageKey")?.toString() ?: ("root" + getAppHelper().nextKeyId())
        getViewModel().saveHistory(
                rootPageKey,
                rootPageKey,
                "root",
                map?.get("title")?.toString(),
                map?.get("url")?.toString(),
                null
        )
        val currentPageKey = map?.get("currentPageKey")?.toString()
                ?: (openFragmentTag + getAppHelper().nextKeyId())
        getViewModel().saveHistory(
                rootPageKey,
                currentPageKey,
                openFragmentTag,
                map?.get("title")?.toString(),
                map?.get("url")?.toString(),
                getRepository().api.toParamsJson(map)
        )
        getNavigator().showRoot("root", rootPageKey, fromRootKey, false)
    }

    fun openScreen(screenName: String, map: Map<String, Any?>?) {
        val curFragment = currentRootFragment()
        // Inside a RootContainerFragment, the screen is opened by that root's navigator under its
        // key. Otherwise a new root page opens. A null map becomes {currentPageKey: screenName},
        // so openRootPage uses screenName itself as the page key.
        if (curFragment is RootContainerFragment) {
            getNavigator().getRootNavigator().navigate(
                    screenName,
                    curFragment.pageKey,
                    map ?: mutableMapOf("currentPageKey" to screenName),
                    true
            )
        }
        else {
            openRootPage(screenName, map ?: mutableMapOf("currentPageKey" to screenName))
        }
    }

    fun openLink(
        openFragmentTag: String,
        linkUrl: String,
        smooth: Boolean,
        nextRootWebId: String,
        fromSource: String?
    ): Boolean {
        // Returns false on both paths. Inside a container, the link opens in the current root
        // under nextRootWebId; otherwise it opens as a new root page.
        val curFragment = currentRootFragment()
        if (curFragment is RootContainerFragment) {
            curFragment.openLinkInRoot(linkUrl, null, nextRootWebId, null, null, true)
            return false
        }
        openRootPage(openFragmentTag, mutableMapOf("url" to linkUrl))
        return false
    }

    fun clearWebNav() {
        // For every WebNavFragment child of every open RootContainerFragment, the stored web
        // navigation is cleared, and then that child's list is emptied and redrawn.
        for (fragment in getPageFragments()) {
            if (fragment is RootContainerFragment) {
                for (child in fragment.childFragmentManager.fragments) {
                    if (child is WebNavFragment) {
                        getRepository().webNavRepository().clearAll()
                        child.webNavList.clear()
                        child.webNavAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun extractImage(outLinkContent: String?) {
        // Only the last kind-0 child of the current root is used, and only when its fragment is an
        // ImageWebFragment. A null value still resets imageUrl but skips outImg.
        val curFragment = currentRootFragment()
        if (curFragment is RootContainerFragment) {
            val curLine = curFragment.getRootViewModel().findRootCount(curFragment.pageKey)
            val children = curLine?.children
            if (children != null) {
                // 只在本条线中查找
                val lastChild = children.filter { it.kind == 0 }.lastOrNull() ?: return
                val child = curFragment.findChildFragment(lastChild.currentPageKey)
                if (child != null && child is ImageWebFragment && "extractImage" == "extractImage") {
                    child.imageUrl = outLinkContent
                    if (outLinkContent != null) {
                        // For example, "a.png" is passed as the one-element array ["a.png"].
                        child.outImg("[\"" + outLinkContent + "\"]")
                    }
                }
            }
        }
    }

    fun refreshChildFragments() {
        // Refreshes every RefreshableFragment child of every root container.
        for (rootFragment in getRootFragments()) {
            if (rootFragment is RootContainerFragment) {
                for (child in rootFragment.childFragmentManager.fragments) {
                    if (child is RefreshableFragment) {
                        child.refresh()
                    }
                }
            }
        }
    }

    fun resetLineLists() {
        // The page of each root's current LineListFragment is reset to 0, and the new state is
        // pushed to its root view model.
        for (rootFragment in getRootFragments()) {
            if (rootFragment is RootContainerFragment) {
                val child = rootFragment.getCurrentChild()
                if (child is LineListFragment) {
                    child.getState().page = 0
                    child.getRootViewModel().updateState(child.getState())
                }
            }
        }
    }

    fun showSameLines(parentLineId: String, lineId: String, sameArray: String) {
    }

    fun openUserProfile() {
        getNavigator().open("UserProfile")
    }

    fun updateBottomHeight(height: Int) {
        // Only root pages that are showing get the new height.
        for (rootFragment in getRootFragments()) {
            if (rootFragment.isRootPage() && rootFragment.isShowing()) {
                rootFragment.setBottomHeight(height)
            }
        }
    }

    fun updateNoteImage(curNoteId: String?, url: String): Boolean {
        // Delegates to the current root container; there is none, the result is false.
        val curFragment = currentRootFragment()
        if (curFragment is RootContainerFragment) {
            return curFragment.updateNoteImage(curNoteId, url)
        }
        return false
    }

    /**
     * 当前打开的页面 fragment
     */
    fun getPageFragments(): List<Fragment> =
            supportFragmentManager.fragments.filter { it is NavigableFragment && it.isInStack() }

    fun getRootFragments(): List<RootFragment> = getNavigator().getRootFragments()

    fun handleVideoIntent(intent: Intent) {
        // A null data string is ignored; otherwise it is passed on as the video URL.
        intent.dataString?.let {
            openVideo(videoUrl = it)
        }
    }

    fun handleImageIntent(intent: Intent) {
        // The Uri is copied off the UI thread. The UI runnable is posted whether or not the copy
        // succeeds, and the result runnable only when a path comes back. A missing extra, or one
        // that is not a Uri, is ignored.
        val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
        if (uri != null) {
            runInBackground {
                // 先把分享的图片复制到本地
                val realPath = copyUriToFile(this@MainActivity, uri)
                runOnUiThread(ImageShareUiRunnable.INSTANCE)
                if (realPath != null) {
                    runOnUiThread(ImageShareResultRunnable(this@MainActivity, realPath, intent))
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Intent does not override equals, so only a delivery of the same instance is skipped.
        if (currentIntent == intent) {
            return
        }

        currentIntent = intent
        // A new intent goes through the terms check and initMain again; the background setup in
        // initMain runs only once per activity.
        checkTermsAndInit()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    /** Shows count, the number of open roots, on every root page's tab button. */
    fun setFragmentsTextSize(count: Int) {
        for (rootFragment in getRootFragments()) {
            if (rootFragment is VisibilityListener) {
                rootFragment.setTabCount(count)
            }
        }
    }

    /** The page key a page recorded as the last one it showed (WordClickFragment on pause and resume). */
    var lastPageKey: String? = null
        private set

    /**
     * Stores the key as lastPageKey, whose setter is private.
     */
    fun lastNavigationKey(pageKey: String) {
        lastPageKey = pageKey
    }

    /** After a sheet closes, the web views of the page below scroll by themselves again. */
    fun resetScrollState() {
        // Walks the view tree depth-first and gives every NestedWebView updateScrollState(true,
        // 0).
        fun reset(view: View) {
            if (view is cn.dortaza.android.ui.widget.nestedwebview.NestedWebView) view.updateScrollState(true, 0)
            if (view is ViewGroup) for (i in 0 until view.childCount) reset(view.getChildAt(i))
        }
        // When there is no current fragment, or it has no view, nothing is reset.
        getNavigator().getCurrentFragment()?.view?.let { reset(it) }
    }
}
