package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.dortaza.android.App

/**
 * The base of the app's pages. initData calls the set-up hooks in order (views, then listeners);
 * a page overrides the ones it needs. The layout is getLayoutId(), or getLayoutResId() for the
 * pages that name it so.
 */
abstract class BaseFragment3 : BaseFragmentPage() {

    /** The app container, as the pages hand it to their presenters. */
    val appStore: AppContext
        get() = (requireContext().applicationContext as App).getAppContext()

    /** The Android helpers (JSON, files, threads). */
    val taskRunner: AppBridgeImpl
        get() = repository

    open fun getLayoutResId(): Int = 0

    override fun getLayoutId(): Int = getLayoutResId()

    override fun initData(savedInstanceState: Bundle?) {
        setupViews(savedInstanceState)
        initViews()
        initView()
        onViewCreated(savedInstanceState)
        onViewCreatedSetup(savedInstanceState)
        loadDefaultSearch(savedInstanceState)
        loadInitialData(savedInstanceState)
        bindViews()
        setupListeners()
        setupClickListeners()
        setupWebListeners()
        registerListeners()
        bindListeners()
        bindClickListeners()
        setListeners()
    }

    override fun loadData() {
        loadInitialData()
    }

    // Set-up hooks, called by initData.
    open fun setupViews(savedInstanceState: Bundle?) {}
    open fun initViews() {}
    open fun initView() {}
    open fun onViewCreated(savedInstanceState: Bundle?) {}
    open fun onViewCreatedSetup(savedInstanceState: Bundle?) {}
    open fun loadDefaultSearch(bundle: Bundle?) {}
    open fun bindViews() {}
    open fun setupListeners() {}
    open fun setupClickListeners() {}
    open fun setupWebListeners() {}
    open fun registerListeners() {}
    open fun bindListeners() {}
    open fun bindClickListeners() {}
    open fun setListeners() {}
    open fun loadInitialData() {}

    /** First load of a page that needs the saved state (the search suggestion page). */
    open fun loadInitialData(savedInstanceState: Bundle?) {}

    // Tear-down hooks.
    open fun clearViews() {}
    open fun clearViewCache() {}
    open fun clearFindViewByIdCache() {}

    open fun onBackPressed(): Boolean = false

    open fun getPageState(): PageState? = null

    /** Name used for page tracking. */
    open fun getPageName(): String = javaClass.simpleName

    open fun createPresenter(): BasePresenter? = null

    open fun getPresenter(): Any? = createPresenter()

    open fun getViewModel(): Any? = null

    /** Bottom sheet pages: the sheet moved to newState. */
    open fun onStateChanged(flag: Boolean, newState: Int) {}

    /** Bottom sheet pages: the sheet is about to close. */
    open fun onPrepareDismiss() {}

    open fun onUserVisibilityChanged(visible: Boolean) {}

    /** The container the page's presenters work with. */
    fun getScope(): AppComponent = appComponent

    fun getTrackingContext(): Context? = context

    /** Shows the page title as the activity title. */
    fun setupToolbar(title: String) {
        activity?.title = title
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Opens the word's detail (Java form with defaults mask and marker): in the page's own sheets
         * when it has them, else through the activity.
         */
        @JvmStatic
        fun openWordDetail(
            page: BaseFragment3, selectedText: String, selectionSentence: String?, url: String?, lang: String?,
            lineId: String?, record: Boolean, id: String?, mask: Int, marker: Any?
        ) {
            if (page is WordDetailHost) {
                page.showWordDetail(selectedText, selectionSentence, url, lang, lineId, record, id)
            } else {
                page.getMainActivity()?.openWord(selectedText, id, lineId = lineId)
            }
        }
    }
}
