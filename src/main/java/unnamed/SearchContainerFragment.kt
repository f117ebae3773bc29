/*
 * Hosts the search screen: a text box on top of a five-tab pager, each tab a child fragment that
 * this class creates lazily and wires to itself as controller. Typing updates the keyword and
 * posts a debounced runnable on the main handler, which pushes the keyword into the result,
 * related and news tabs. Submitting through the keyboard, the cancel button or a child's
 * suggestion goes through onSearch, which opens either the address itself or a web search for the
 * text. The pager and tab strip must be set up in onActivityCreated before setListeners or the
 * badge methods touch them.
 */
package unnamed

import cn.dortaza.android.R

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.util.SparseBooleanArray
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.dortaza.android.ui.main.MainActivity
import cn.dortaza.android.ui.search.history.SearchHistoryFragment
import cn.dortaza.android.ui.search.suggestion.SearchSuggestionFragment
import com.flyco.tablayout.widget.MsgView
import kotlinx.android.synthetic.main.fragment_search_container.*
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class SearchContainerFragment : WordDetailSheetFragment(), PagerController, ChildVisibilityListener {

    private val viewModel by lazy { SearchViewModel(this, appStore) }


    private val fromPageKey by lazy<String?> { getStringParam("fromPageKey") }

    private val title by lazy<String> { getStringParam("title") ?: "" }

    // Accessor renamed: getUrl() below is the public form.
    @get:JvmName("urlParam")
    private val url by lazy<String> { getStringParam("url") ?: "" }
    /**
     * The suggestion and history tabs get fromPageKey twice, as Bundle arguments and as a mutable
     * params map, built from one array so both hold the same pairs.
     */
    private val suggestionFragment :Fragment by lazy {
        SearchSuggestionFragment(this).apply {
            val args = arrayOf<Pair<String, Any?>>("fromPageKey" to fromPageKey)
            arguments = bundleOf(*args)
            params = mutableMapOf(*args)
        }
    }

    private val historyFragment :Fragment by lazy {
        SearchHistoryFragment(this).apply {
            val args = arrayOf<Pair<String, Any?>>("fromPageKey" to fromPageKey)
            arguments = bundleOf(*args)
            params = mutableMapOf(*args)
        }
    }
    private val resultFragment : Fragment by lazy {
        SearchResultFragment.newInstance("",null,this)
    }
    private val relatedFragment : Fragment by lazy {
        SearchResultFragment2(this)
    }
    private val extraFragment :Fragment by lazy {
        ExtraFragment(this)
    }
    /**
     * Index order here must match the R.array.search_menu titles, because getPageTitle reads
     * titles[position] for each of the five pages.
     */
    private val pages = arrayListOf<Fragment>()

    private var debounceDelay :Long = 0 //搜索框防抖延迟
    private var lastInputTime :Long  = 0 //上次输入时间
    /**
     * The runnable reads the keyword field when it runs, not when it is posted, so a delayed
     * search always uses the latest text.
     */
    private var searchRunnable :Runnable = Runnable{
        runOnMain {
            searchTabs(keyword)
        }
    }
    private var keyword = ""

    /** Hands the typed keyword to the tabs that search as it changes: my documents, my words and news. */
    private fun searchTabs(keyword: String) {
        (resultFragment as SearchResultFragment).setSearchWord(keyword)
        (relatedFragment as SearchResultFragment2).apply {
            // Each new keyword resets the paging offset to 0 so results start from the first page;
            // this tab only loads when the keyword is not blank.
            getSearchWordParam().prefix = keyword
            getSearchWordParam().offset = 0
            if (keyword.isNotBlank()) getPresenter()?.loadMore(getSearchWordParam())
        }
        (extraFragment as ExtraFragment).apply {
            // Unlike the related tab, the news search runs even for a blank query, with its start
            // also reset to 0.
            getSearchState().query = keyword
            getSearchState().start = 0
            getViewModel()?.searchNews(getSearchState())
        }
    }

    override fun getViewModel(): BasePresenter {
        return viewModel
    }

    override fun getLayoutId(): Int = R.layout.fragment_search_container

    /** Tabs that already have their badge placed (see onPageSelected). */
    private val badgePlaced = SparseBooleanArray()

    /** Measures tab titles to place badges beside them. */
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Rounds to the nearest pixel: at density 2.75, dp(4f) gives 11.0 + 0.5 = 11.5, truncated to
     * 11, and dp(2f) gives 5.5 + 0.5 = 6.
     */
    private fun dp(value: Float): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    /** The page title, shown as the activity title. */
    private fun baseHead(title: String) = setupToolbar(title)

    /** A short notice; features not built here say so the same way. */
    private fun showError(message: String, @Suppress("UNUSED_PARAMETER") notAvailable: Boolean) {
        // The second argument is ignored; the call goes to the one-argument showError.
        showError(message)
    }

    /** True for text that reads as a web address (e.g. "m.baidu.com", "https://a.cn/x"). */
    private fun String.parseAsUrl(): Boolean {
        val text = trim()
        // WEB_URL must match the whole trimmed text and any inner space rejects it, so
        // "m.baidu.com" passes while "m baidu" falls through to a keyword search.
        return !text.contains(' ') && Patterns.WEB_URL.matcher(text).matches()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        baseHead("搜索")
        val titles = requireContext().resources.getStringArray(R.array.search_menu)
        // Adding pages touches each lazy fragment for the first time, so this is where all five
        // children are built.
        pages.add(suggestionFragment)
        pages.add(resultFragment)
        pages.add(relatedFragment)
        pages.add(extraFragment)
        pages.add(historyFragment)
        // Behavior value 1 lets only the current page reach the resumed state; the others are kept
        // but stay started.
        searchPager.setAdapter(object : FragmentPagerAdapter(childFragmentManager, 1) {
            override fun getCount(): Int {
                return pages.size
            }

            override fun getItem(position: Int): Fragment {
                return pages[position]
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        })
        // A limit of 4 with five pages keeps every tab alive, so typed keywords reach tabs the
        // user is not looking at.
        searchPager.setOffscreenPageLimit(4)

        searchTab.setViewPager(searchPager,titles)

        // The origin block shows only when a url argument was passed; a blank title then hides
        // just the title line.
        if(!url.isBlank()){
            if (title.isBlank()){
                searchTitleTv.setVisible(false)
            }else{
                searchTitleTv.text = title
            }
            searchUrlTv.text = url
        }else{
            searchOriginLayout.setVisible(false)
        }

        // Each hint inserts its text into the box, puts the cursor at the end and reopens the
        // keyboard, so the user can keep typing an address.
        val hots = arrayOf("www.", "m.", ".cn", ".com")
        hots.forEach { hot ->
            val address = layoutInflater.inflate(R.layout.item_hot_address, null) as TextView
            address.text = hot
            address.setOnClickListener {
                edit_search.setText(hot)
                edit_search.setSelection(hot.length)
                KeyboardUtils.focusAndShowKeyboard(edit_search, true)
            }
            searchLinear.addView(
                    address,
                    LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    ).apply {
                        gravity = Gravity.CENTER
                    })
        }

        val ctx = requireContext()
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        // Only the first clip item is used; coerceToText turns a URI or intent item into text, and
        // an empty or blank clip hides the paste row.
        val clipString: CharSequence? = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(ctx) else null
        if (clipString == null || clipString.isBlank()){
            clipLayout.setVisible(false)
        }else{
            clipTv.text = clipString
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onSearch(suggestion: String) {
        // Blank input shows a notice and stops, so neither history nor navigation happens.
        if(suggestion.isBlank()) {
            showError("请输入搜索内容")
            return
        }
        val totalString = suggestion
        val address = totalString.parseAsUrl()
        if (address) {
            if (totalString.startsWith("http://") || totalString.startsWith("https://")) {
                (getMainActivity() ?: return).openRootWeb(totalString)
            }else{
                (getMainActivity() ?: return).openRootWeb("https://$totalString")
            }
        } else {
            // Only keyword searches are stored in history, trimmed; the search URL gets the
            // untrimmed text, percent-encoded by Uri.encode.
            viewModel.addKeywordHistoryInDb(totalString.trim().toString())
            (getMainActivity() ?: return).openRootWeb("http://m.baidu.com/s?word=${Uri.encode(totalString)}")
        }
    }

    override fun notifyChildren() {
        // Fans the notice out only to child fragments that implement the same listener; others are
        // skipped.
        childFragmentManager.fragments.forEach {
            if (it is ChildVisibilityListener) {
                it.notifyChildren()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible hides the keyboard; becoming hidden resets the activity title to the
        // search title.
        if (isVisibleToUser) {
            KeyboardUtils.hideSoftInput(edit_search)
        } else {
            baseHead("搜索")
        }
    }

    override fun setListeners() {
        searchPager.addOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Selecting a tab hides its badge dot through the same path used by children.
                clearTabBadge(position)
            }
        })
        searchClose.setOnClickListener {
            requireActivity().finish()
            requireActivity().overridePendingTransition(0, android.R.anim.fade_out)
        }

        edit_search.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Line count is checked on every change, before the keyword is stored.
                adjustEditLines()
                keyword = s.toString()
                val current = getNowEpochMillis()
                // A gap of at least 800 ms since lastInputTime resets the delay to zero, so the
                // next posted search runs on the following main-loop turn; a shorter gap waits 800 ms.
                if (current - lastInputTime >= 800) {
                    debounceDelay = 0
                } else {
                    debounceDelay = 800
                }
                lastInputTime = current

                if(keyword.isBlank()){
                    searchCancel.text = "取消"
                }else{
                    searchCancel.text = "搜索"
                }
                // Removing the pending runnable first leaves at most one search queued: keys at 0
                // ms and 300 ms give one search at about 1100 ms, with the latest text.
                mainHandler.removeCallbacks(searchRunnable)
                mainHandler.postDelayed(searchRunnable,debounceDelay)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        searchVoice.setOnClickListener {
            onSearch("")
        }
        edit_search.requestFocus()
        KeyboardUtils.focusAndShowKeyboard(edit_search, true)
        // Both the search and the go action are handled, since adjustEditLines switches the box to
        // the go action once it becomes multi-line.
        edit_search.setOnEditorActionListener{ _, actionId, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO) {
                KeyboardUtils.hideSoftInput(edit_search)
                val value = edit_search.text.toString()
                if (value.isBlank()) {
                    showError("请输入搜索内容")
                    return@setOnEditorActionListener true
                }
                onSearch(value)
                return@setOnEditorActionListener true
            }
            false
        }
        searchCancel.setOnClickListener {
            // The same button closes the screen for blank text and submits otherwise, matching the
            // label set in afterTextChanged.
            if (edit_search.text.toString().isBlank()) {
                requireActivity().finish()
                requireActivity().overridePendingTransition(0, android.R.anim.fade_out)
            } else {
                onSearch(edit_search.text.toString())
            }
        }
        searchQr.setOnClickListener {
            showError("二维码", true)
        }
        searchFavorite.setOnClickListener {
            showError("收藏", true)
        }
        clipLayout.setOnClickListener {
            val v = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val str = v.primaryClip
            val item = if (str != null && str.itemCount > 0) str.getItemAt(0) else null
            val text: CharSequence? = item?.coerceToText(context)
            // A null clip or null text leaves the box unchanged; a set text fires the watcher and
            // so starts a debounced search.
            if (text != null) edit_search.setText(text)
        }
    }

    fun getUrl() :String{
        return url
    }

    // Setter renamed: setUpdating(Boolean) below is the view's override.
    @set:JvmName("updatingValue")
    private var isUpdating: Boolean by Delegates.observable(false) { _, _, _ -> }

    /**
     * 文字宽度超出输入框时，改为多行显示
     */
    fun adjustEditLines(){
        // Only the first line's width is compared, with 200 px of slack: width 500 and text 1200
        // exceed 700, so f is 2.4, rounds to 2, and the box gets 3 lines; text of 650 changes
        // nothing.
        val width = edit_search.measuredWidth
        var textWidth = 0f
        if (edit_search.layout != null) textWidth = edit_search.layout.getLineWidth(0)
        if (textWidth > width + 200) {
            val f = textWidth / width
            val line = f.roundToInt()
            edit_search.setLines(line + 1)
            edit_search.setSingleLine(false)
            edit_search.setImeOptions(EditorInfo.IME_ACTION_GO)
            edit_search.setSelection(edit_search.text.length)
        }
    }

    /**
     * Only stores the flag; the observer attached to it does nothing.
     */
    override fun setUpdating(updating: Boolean) {
        isUpdating = updating
    }

    override fun onBackPressed() :Boolean{
        // Back is offered to the current page when it implements BackHandler; false lets the
        // caller handle it.
        val page = pages[searchPager.currentItem]
        if (page is BackHandler)return page.onBackPressed()
        return false
    }

    override fun clearTabBadge(position: Int) {
        // Runs on the main thread and clamps the index to the last tab, so position 7 with five
        // tabs clears tab 4; the tab views sit inside the strip's first child.
        runOnMain {
            val tabLayout = searchTab
            var pos = position
            if (pos >= tabLayout.tabCount) {
                pos = tabLayout.tabCount - 1
            }

            val tabView = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(pos)
            val tipView = tabView.findViewById<MsgView>(R.id.rtv_msg_tip)
            if (tipView != null) {
                tipView.setVisibility(View.GONE)
            }
        }
    }

    override fun getPageKey(): String {
        return "searchContainer"
    }

    override fun onPageSelected(position: Int) {
        // A position other than the current one gets a 5 dp dot with no text and no stroke; the
        // current position has its dot cleared instead.
        if (position != searchPager.currentItem) {
            runOnMain {
                val tabLayout = searchTab
                var pos = position
                if (pos >= tabLayout.tabCount) {
                    pos = tabLayout.tabCount - 1
                }
                if (pos >= tabLayout.tabCount) {
                    pos = tabLayout.tabCount - 1
                }

                val tabView = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(pos)
                val tipView = tabView.findViewById<MsgView>(R.id.rtv_msg_tip)
                if (tipView != null) {
                    var tradeMsgLp = tipView.layoutParams as RelativeLayout.LayoutParams
                    val metrics = tipView.resources.displayMetrics
                    tipView.visibility = View.VISIBLE
                    tipView.setStrokeWidth(0)
                    tipView.text = ""
                    val size = (5.0f * metrics.density).toInt()
                    tradeMsgLp.height = size
                    tradeMsgLp.width = size
                    tipView.layoutParams = tradeMsgLp
                    // The dot's margins are computed once per tab and recorded in badgePlaced, so
                    // later calls only resize and show it.
                    if (!badgePlaced[pos]) {
                        val iconView = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(if ((pos >= tabLayout.tabCount)) (tabLayout.tabCount - 1) else pos)
                        val msgView = iconView.findViewById<MsgView>(R.id.rtv_msg_tip)
                        if (msgView != null) {
                            val tv = iconView.findViewById<TextView>(R.id.tv_tab_title)
                            titlePaint.setTextSize(tabLayout.textsize)
                            val textWidth = titlePaint.measureText(tv.text.toString())
                            val textHeight = titlePaint.descent() - titlePaint.ascent()
                            var lp = msgView.layoutParams as ViewGroup.MarginLayoutParams
                            // With a set tab width the dot sits past the title's right edge within
                            // the centered tab, at half the text width plus half the tab width
                            // plus 4 dp; otherwise it sits after the padding plus the full text
                            // width plus 4 dp.
                            val margin = if (tabLayout.tabWidth >= 0) (textWidth / 2f + tabLayout.tabWidth / 2 + dp(4f)).toInt() else (tabLayout.tabPadding + textWidth + dp(4f)).toInt()
                            lp.leftMargin = margin
                            // The dot is centered on the text height, then raised 2 dp; before the
                            // strip is laid out, its height is 0 and the top margin stays 0.
                            lp.topMargin = if (tabLayout.height > 0) (tabLayout.height - textHeight).toInt() / 2 - dp(2f) else 0
                            msgView.setLayoutParams(lp)
                        }
                        badgePlaced.put(pos, true)
                    }
                }
            }
        } else {
            clearTabBadge(position)
        }
    }

    override fun showLoading(show: Boolean) {
        loadingLayout.setVisible(show)
    }
}
