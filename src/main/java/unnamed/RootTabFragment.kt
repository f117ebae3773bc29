/*
 * Hosts one root tab that shows its child pages in nav_host_container through a
 * FragmentScreenNavigator; TabPresenter keeps the PageRecord entries for those pages.
 * onViewCreated registers that navigator with the parent's navigator, reopens the last active
 * record or creates a first FoundContainer page, and then sets the nav buttons and the tab count.
 * openPage maps a record's type to a screen and logs the record back through tabManager.
 * onBackPressed walks the records sorted by order to reach the previous page. Child fragment
 * lookups return null while the view is not attached.
 */
package unnamed

import acr.browser.lightning.icon.TabCountView
import cn.dortaza.android.R
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView

/**
 * Root 容器 Fragment:
 * - 根据 PageRecord 打开子页面, 处理返回
 * - 更新 Tab 数量、导航按钮状态与背景
 */
open class RootTabFragment : BaseFragment3(), BackHandler, VisibilityListener, RootContainerFragment, PageInfo {

    companion object { const val TAB_INDEX_NONE = 0 }

    override fun getLayoutId(): Int = R.layout.fragment_root

    private val lazyTabManager: Lazy<TabPresenter> = lazy { TabPresenter(this@RootTabFragment, appStore) }
    /**
     * Built on first use, so getPageKey() and childFragmentManager are read then and not when the
     * fragment is constructed.
     */
    private val lazyOsRouter: Lazy<FragmentScreenNavigator> = lazy {
        FragmentScreenNavigator(childFragmentManager, this@RootTabFragment.getPageKey(), R.id.nav_host_container, appStore)
    }

    override val tabManager: TabPresenter
        get() = lazyTabManager.value

    val osRouter: FragmentScreenNavigator
        get() = lazyOsRouter.value

    /**
     * Sorts ascending by order, so in onBackPressed the page just before the active one is the one
     * with the next lower order.
     */
    class TabOrderComparator : Comparator<PageRecord> { override fun compare(o1: PageRecord, o2: PageRecord): Int = compareValues(o1.order, o2.order) }

    override fun getPageKeyPrefix(): String = "root"

    /** A root page is named by its key: the pages opened in it go under that key. */
    override fun getPageName(): String = getPageKey()

    override fun setTabCount(count: Int) {
        // Calls can arrive before the view exists or after it is gone; they are dropped rather
        // than letting requireView throw.
        if (!isViewAttached()) return
        val tabCountView = requireView().findViewById<TabCountView>(R.id.tab_count_view)
        tabCountView.k = count
        tabCountView.setContentDescription(count.toString())
        tabCountView.invalidate()
    }

    override fun onBackPressed(): Boolean {
        val top = childFragmentManager.fragments.lastOrNull()
        // A BackPressFragment on top is popped first, before any page record is consulted.
        if (top is BackPressFragment) { childFragmentManager.popBackStackImmediate(); return true }
        setNavButtonsEnabled(true)
        val parent = tabManager.getPageRecord(getPageKey())
        val pagesAll = parent?.children
        // With records ordered 1, 2, 3 and kinds 0, 0, 1, the last kind-0 record is the one at
        // index 1, so back goes to the record at index 0.
        val pages = if (parent == null || pagesAll == null) null else pagesAll.sortedWith(TabOrderComparator())
        if (!pages.isNullOrEmpty()) {
            val activePageIndex = pages.indexOfLast { v -> v.kind == 0 }
            if (activePageIndex == -1) return false
            val fragmentTag = pages[activePageIndex].pageKey
            if (pages.size < activePageIndex) return false
            val topFrag = findChildFragment(fragmentTag)
            // The active child gets the first chance to consume back, for example for its own
            // history, before the root changes pages.
            if (topFrag is BackHandler && topFrag.onBackPressed()) return true
            // The first page has nothing before it, so false hands back handling to the caller.
            if (activePageIndex == 0) return false
            openPage(pages[activePageIndex - 1], fragmentTag)
            return true
        }
        return false
    }

    override fun onVisibilityChanged(visible: Boolean, height: Int) {
        // The tab bar is shown only while visible is false; a top page whose prefix is
        // searchContainer leaves the bar as it is.
        if (getTopFragment()?.getPageKeyPrefix() != "searchContainer") {
            val tabLayout = requireView().findViewById<LinearLayout>(R.id.ll_tab_container)
            setVisible(tabLayout, !visible)
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        getNavigator()?.let { naRouter ->
            naRouter as FragmentScreenNavigator
            // The root's navigator is added to the parent's screenStack only when no entry has the
            // same screen key, so recreating the view adds no duplicate.
            if (naRouter.screenStack.none { osRouter.getScreenKey() == it.getScreenKey() }) naRouter.screenStack.add(osRouter)
        }
        val currentTab = tabManager.getPageRecord(getPageKey())
        if (currentTab == null) {
            // A new root: its row and its first page are recorded, so it is counted, listed and restored.
            tabManager.logPageView(null, getPageKey(), "root", "", "", null)
            openPage(PageRecord().apply { type = "FoundContainer"; pageKey = "FoundContainer" + repository.nextId(); title = "发现" }, null)
        } else {
            // The last record of kind 0 is reopened; if there is none, openPage gets null,
            // navigates to FoundContainer and logs nothing.
            val currentPageRecord = currentTab.children?.lastOrNull { it.kind == 0 }
            openPage(currentPageRecord, null)
        }
        val children = currentTab?.children
        // The nav button is enabled only when there are at least two records and the last one has
        // kind 1. For example, kinds 0, 0, 1 enable it and kinds 0, 1, 0 disable it.
        if (children == null || children.size <= 1 || children.indexOfLast { v -> v.kind == 1 } != children.size - 1) {
            setNavButtonsEnabled(false)
        } else {
            setNavButtonsEnabled(true)
        }
        switchToPage("root")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        getMainActivity()?.setFragmentsTextSize(tabManager.getPages().size)
    }

    override fun setupClickListeners() {
        requireView().findViewById<FrameLayout>(R.id.top_function_container).setOnClickListener(TopClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.iv_back).setOnClickListener(BackClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.ell_nav_container).setOnClickListener(NavClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.iv_forward).setOnClickListener(ForwardClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.ell_tab_show_container).setOnClickListener(TabsClickListener(this))
    }

    fun openRootWeb(url: String, pageKey: String?, nextRootWebId: String, search: String?, paramsJson: String?, replace: Boolean): Boolean {
        // Keys from paramsJson are merged afterwards, so they overwrite currentPageKey, url,
        // search or nextRootWebId if they share a name.
        val params = mutableMapOf<String, Any?>(Pair("currentPageKey", pageKey), Pair("url", url), Pair("search", search), Pair("nextRootWebId", nextRootWebId))
        paramsJson?.let { json -> params.putAll(this.appStore.appBridge.parseJsonToMap(json)) }
        osRouter.navigateWithParams("RootWeb", getPageKey(), params, replace)
        // The result is false whatever the navigator did.
        return false
    }

    /** 获取当前激活的 PageRecord 对应 Fragment */
    fun getTopFragment(): BaseFragment3? = appStore.pageStore.findPage(getPageKey())?.children?.mapNotNull { it -> if (it.kind == 0) it else null }?.lastOrNull()?.let { findChildFragment(it.pageKey) }

    /** 在子 Fragment 中查找页面 key 匹配的 Fragment */
    override fun findChildFragment(pageKey: String?): BaseFragment3? {
        if (!isViewAttached()) return null
        // The first fragment whose current page key equals pageKey wins, and a null pageKey
        // matches a fragment whose key is also null.
        val fragment = childFragmentManager.fragments.firstOrNull { (it as? BaseFragment3)?.getCurrentPageKey() == pageKey }
        return fragment as? BaseFragment3
    }

    /** 根据 PageRecord 打开不同类型页面 */
    fun openPage(pageRecord: PageRecord?, onCurrentFragmentFound: String?) {
        // A null record opens a fresh FoundContainer with no page key and skips the logging at the
        // end.
        if (pageRecord == null) { osRouter.navigateWithParams("FoundContainer", getPageKey()) } else {
            when (pageRecord.type) {
                "WebNav" -> { osRouter.navigateWithParams(pageRecord.type, getPageKey(), mapOf(Pair("currentPageKey", pageRecord.pageKey)), false) }
                "WebPlayer" -> {
                    // WebPlayer without a url returns before navigating and before logging.
                    pageRecord.url ?: return
                    val pageParams = mutableMapOf<String, Any?>(Pair("currentPageKey", pageRecord.pageKey))
                    pageRecord.extra?.let { pageParams.putAll(taskRunner.parseJsonToMap(it)) }
                    osRouter.navigateWithParams(pageRecord.type, getPageKey(), pageParams, true)
                }
                "LinePlay" -> {
                    val pageParams = mutableMapOf<String, Any?>(Pair("currentPageKey", pageRecord.pageKey))
                    // A missing extra is parsed as an empty JSON object, so only currentPageKey is
                    // passed.
                    pageParams.putAll(taskRunner.parseJsonToMap(pageRecord.extra ?: "{}"))
                    osRouter.navigateWithParams(pageRecord.type, getPageKey(), pageParams)
                }
                "RootWeb" -> {
                    val url = pageRecord.url ?: return
                    openRootWeb(url, pageRecord.pageKey, "", null, pageRecord.extra, false)
                }
                PlayerFragment.PAGE_TYPE -> {
                    val docID = pageRecord.url
                    if (docID == null) return
                    val pageStore = pageRecord.pageKey
                    val source = pageRecord.extra
                    // These defaults are put first, and keys from the record's extra JSON then
                    // replace any with the same name. The screen opened is OcrImage, with null in
                    // place of the root's page key.
                    val pageParams = mutableMapOf<String, Any?>(Pair("currentPageKey", pageStore), Pair("DOC_ID", docID), Pair("search", ""), Pair("lineID", ""), Pair("imagePath", ""), Pair("fromUrl", ""), Pair("marginTop", 0.toString()), Pair("marginLeft", 0.toString()), Pair("ocrLanguage", null), Pair("compressImageAppPath", null), Pair("fromCut", false.toString()))
                    source?.let { pageParams.putAll(this.appStore.appBridge.parseJsonToMap(it)) }
                    osRouter.navigateWithParams("OcrImage", null, pageParams)
                }
                "UserDocument" -> { osRouter.navigateWithParams(pageRecord.type, getPageKey(), mapOf(Pair("currentPageKey", pageRecord.pageKey))) }
                "FoundContainer" -> {
                    val pageParams = mapOf(Pair("currentPageKey", pageRecord.pageKey))
                    osRouter.navigateWithParams(pageRecord.type, getPageKey(), pageParams, true)
                }
                "wordClick" -> {
                    val pageParams = mapOf(Pair("currentPageKey", pageRecord.pageKey))
                    osRouter.navigateWithParams(pageRecord.type, getPageKey(), pageParams, true)
                }
            }
            // Every type reaches this call, including a type with no matching branch, which
            // navigates nowhere but is still logged; the early returns above skip it.
            tabManager.logPageView(pageRecord.source, pageRecord.pageKey, pageRecord.type, pageRecord.title ?: "", pageRecord.url ?: "", pageRecord.extra)
        }
    }

    fun applyBackground(drawable: Drawable?) {
        // The background may be set from any thread, so the change is made inside runOnMain, on
        // the view that holds the tab bar.
        runOnMain {
            val container = requireView().findViewById<LinearLayout>(R.id.ll_tab_container)
            (container.parent as View).background = drawable
        }
    }

    fun setNavButtonsEnabled(enabled: Boolean) {
        // The icon turns grey when disabled, and click, focus and enabled flags change together so
        // the button cannot be triggered from the keyboard either.
        requireView().findViewById<AppCompatImageView>(R.id.iv_nav_icon).setImageResource(if (enabled) R.drawable.ic_drop_down_black_24dp else R.drawable.ic_drop_down_grey_24dp)
        requireView().findViewById<FrameLayout>(R.id.ell_nav_container).apply { isClickable = enabled; isFocusable = enabled; isEnabled = enabled }
    }

    fun loadUrlInChild(pageKey: String?, url: String): Boolean {
        val fragment = findChildFragment(pageKey)
        // Only a TranslateWebFragment loads at once and gives true; any other case, including no
        // fragment, posts LoadUrlRunnable after 20 ms and returns false.
        if (fragment is TranslateWebFragment) { fragment.loadContent(url); return true }
        mainHandler.postDelayed(LoadUrlRunnable(this, pageKey, url), 20)
        return false
    }

    override fun refresh() {
        getTopFragment()?.also {
            // Only a top child that is also a BackHandler is refreshed; any other child is left as
            // it is.
            if (it is BackHandler) it.refresh()
        }
    }

    override fun getPageState(): PageState? = getTopFragment()?.getPageState()

    override fun onDestroyView() { super.onDestroyView() }

    // RootContainerFragment, as MainActivity calls it.

    override fun openLinkInRoot(url: String, pageKey: String?, nextRootWebId: String, search: String?, paramsJson: String?, replace: Boolean): Boolean =
        openRootWeb(url, pageKey, nextRootWebId, search, paramsJson, replace)

    /**
     * This throws a NullPointerException when the fragment has no main activity.
     */
    override fun getRootViewModel(): MainViewModel = getMainActivity()!!.getViewModel()

    override fun getCurrentChild(): BaseFragment3? = getTopFragment()

    /** A note child that is a NoteImageHost takes the image. */
    override fun updateNoteImage(noteId: String?, url: String): Boolean {
        // Only the first NoteImageHost among the children is asked; when there is none, the result
        // is false.
        val child = childFragmentManager.fragments.firstOrNull { it is NoteImageHost } as? NoteImageHost ?: return false
        return child.updateNoteImage(noteId, url)
    }

    /** Shows pageName's root as current: the tab button gets the number of open roots. */
    fun switchToPage(pageName: String) {
        // The tab button shows the size of tabManager.getPages() at the moment of the call.
        setTabCount(tabManager.getPages().size)
    }
}
