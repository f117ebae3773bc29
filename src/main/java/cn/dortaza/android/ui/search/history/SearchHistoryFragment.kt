/*
 * A search-history page that shows three lists: browsed pages, past keywords and search
 * suggestions. The presenter pushes data through the show methods, which refill lists the fragment
 * owns and notify the matching adapter. registerListeners creates the adapters and binds them to
 * those same list instances, so data that arrives earlier is only stored until then. A long press
 * on a browsed page enters selection mode, which shows the batch-delete bar and locks paging on
 * searchResultView; onBackPressed leaves that mode.
 */
package cn.dortaza.android.ui.search.history

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.R
import cn.dortaza.mpp.model.BrowserHistory
import cn.dortaza.mpp.model.KeyWordHistory
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlin.properties.Delegates
import unnamed.BackHandler
import unnamed.BaseFragment3
import unnamed.BrowserHistoryAdapter
import unnamed.ClearHistoryClickListener
import unnamed.DeleteHistoryClickListener
import unnamed.KeywordHistoryAdapter
import unnamed.PagerController
import unnamed.SearchHistoryPresenter
import unnamed.SearchHistoryView
import unnamed.SuggestionAdapter
import unnamed.setVisible

class SearchHistoryFragment(private val searchResultView: PagerController) : BaseFragment3(),
  SearchHistoryView, BackHandler {

  override fun getLayoutId(): Int = R.layout.tab2_history

  companion object

  // Accessor renamed: getPresenter() below is the page's override.
  @get:JvmName("presenterValue")
  private val presenter by lazy {
    // Built on first access and bound to this view and appStore, so getPresenter and getViewModel
    // return one shared instance.
    SearchHistoryPresenter(
      this,
      appStore
    )
  }

  override fun getPresenter(): SearchHistoryPresenter = presenter

  /** The presenter, as the history dialogs reach it. */
  override fun getViewModel(): SearchHistoryPresenter = presenter


  private var searchEnabled = false
  // Setter renamed: setUpdating(Boolean) below is the view's override.
  @set:JvmName("updatingValue")
  private var isUpdating by Delegates.observable(false) { _, _, _ ->
    runOnMain { }
  }

  /**
   * Public field so the delete and clear listeners can reach it; stays null until
   * registerListeners runs.
   */
  @JvmField var browserHistoryAdapter: BrowserHistoryAdapter? = null
  private var keyWordHistoryAdapter: KeywordHistoryAdapter? = null
  private var suggestionAdapter: SuggestionAdapter? = null

  /**
   * This exact instance is handed to the adapter through submitList, so it must be changed in
   * place with clear and addAll; assigning a new list would leave the adapter showing the old
   * rows.
   */
  @JvmField val browserHistories: MutableList<BrowserHistory> = mutableListOf()
  private val keyWordHistories: MutableList<KeyWordHistory> = mutableListOf()
  private val suggestions: MutableList<String> = mutableListOf()

  private var keyWord: String = ""

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun setUpdating(updating: Boolean) {
    isUpdating = updating
  }

  /**
   * The bundle is ignored; the default load is a search for the empty string.
   */
  override fun loadDefaultSearch(bundle: Bundle?) {
    presenter.search("")
  }

  /**
   * The safe call skips notifying when the adapter is still null, while the rows are still kept
   * for when it is bound.
   */
  override fun showBrowserHistories(browserHistories: List<BrowserHistory>) {
    this.browserHistories.clear()
    this.browserHistories.addAll(browserHistories)
    this.browserHistoryAdapter?.notifyDataSetChanged()
  }

  override fun showKeyWordHistories(keyWordHistoryList: List<KeyWordHistory>) {
    keyWordHistories.clear()
    keyWordHistories.addAll(keyWordHistoryList)
    keyWordHistoryAdapter?.notifyDataSetChanged()

  }

  override fun showSuggestions(suggestionList: List<String>) {
    suggestions.clear()
    suggestions.addAll(suggestionList)
    suggestionAdapter?.notifyDataSetChanged()
  }


  /**
   * Each time the page becomes hidden, the presenter is asked to search again with keyWord, which
   * starts empty.
   */
  override fun onUserVisibilityChanged(visible: Boolean) {
    super.onUserVisibilityChanged(visible)
    if (!visible) {
      presenter.search(keyWord)
    }
  }

  override fun onSearchCleared() {
  }

  override fun onPageChanged(flag: Boolean, position: Int) {
  }


  /**
   * Back is consumed only while the browsed-page list is in selection mode. Leaving it hides the
   * delete bar, unlocks paging and redraws the rows so their selection state disappears; otherwise
   * false lets the caller handle back.
   */
  override fun onBackPressed(): Boolean {
    browserHistoryAdapter?.apply {
      if (selectionMode) {
        selectionMode = false
        requireView().findViewById<LinearLayout>(R.id.batchDeleteLayout).setVisible(false)
        searchResultView.setPagerEnabled(true)
        browserHistoryAdapter?.notifyDataSetChanged()
        return true
      }
    }
    return false
  }

  override fun registerListeners() {

    requireView().findViewById<AppCompatTextView>(R.id.batchDeleteHistory)
      .setOnClickListener(DeleteHistoryClickListener(this))

    requireView().findViewById<AppCompatTextView>(R.id.clearHistoryTv)
      .setOnClickListener(ClearHistoryClickListener(this))


    // The first callback handles a tap and opens the record's URL in the main activity, after
    // clearing the current focus. The second handles a long press and starts selection mode.
    browserHistoryAdapter = BrowserHistoryAdapter(
      taskRunner,
      requireActivity().baseContext,
      { record, _ ->
        getMainActivity()?.currentFocus?.clearFocus()
        getMainActivity()?.apply { openRootWeb(record.url) }
      },
      { record, _ ->
        browserHistoryAdapter?.selectionMode = true
        // The pressed record counts as the first selected item once selection mode starts.
        record.selected = true
        requireView().findViewById<LinearLayout>(R.id.batchDeleteLayout).setVisible(true)
        searchResultView.setPagerEnabled(false)
        browserHistoryAdapter?.notifyDataSetChanged()
      })

    requireView().findViewById<RecyclerView>(R.id.historyRv).apply {

      adapter = browserHistoryAdapter
      browserHistoryAdapter?.submitList(browserHistories)
    }

    // A tap on a keyword runs that keyword's title as a new search.
    keyWordHistoryAdapter = KeywordHistoryAdapter(
      taskRunner,
      requireContext().applicationContext
    ) { record, _ ->
      searchResultView.search(record.title!!)

    }

    // Keeps at most maxLines flex lines and drops the rest.
    val flexBoxLayoutManager = object : FlexboxLayoutManager(requireContext()) {
      private val maxLines = 4

      // Trims, in place, the line list that super returns, so only the first maxLines rows of
      // chips are laid out. For example, with 6 lines, subList(4, 6) is cleared and 4 lines
      // remain.
      override fun getFlexLinesInternal(): MutableList<FlexLine> {
        with(super.getFlexLinesInternal()) {
          if (this.size > maxLines) {
            this.subList(maxLines, size).clear();
          }
          return this;
        }
      }
    }.apply {
      flexWrap = FlexWrap.WRAP
      flexDirection = FlexDirection.ROW
      justifyContent = JustifyContent.FLEX_START
      alignItems = AlignItems.FLEX_START
    }


    // A second manager with identical settings, because one layout manager can be attached to only
    // one RecyclerView.
    val flexBoxLayoutManager2 = object : FlexboxLayoutManager(requireContext()) {
      private val maxLines = 4

      override fun getFlexLinesInternal(): MutableList<FlexLine> {
        with(super.getFlexLinesInternal()) {
          if (this.size > maxLines) {
            this.subList(maxLines, size).clear();
          }
          return this;
        }
      }
    }.apply {
      flexWrap = FlexWrap.WRAP
      flexDirection = FlexDirection.ROW
      justifyContent = JustifyContent.FLEX_START
      alignItems = AlignItems.FLEX_START

    }

    suggestionAdapter = SuggestionAdapter(
      taskRunner,
      requireContext().applicationContext
    ) { keyWord, _ -> searchResultView.search(keyWord) }

    // showKeyWordHistories and showSuggestions likewise refill these instances in place.
    keyWordHistoryAdapter?.submitList(keyWordHistories)
    suggestionAdapter?.submitList(suggestions)
    // Both chip lists wrap in rows from the start edge and are cut off after four lines.
    requireView().findViewById<RecyclerView>(R.id.keyWordHistoryRv).apply {
      layoutManager = flexBoxLayoutManager
      adapter = keyWordHistoryAdapter
    }
    requireView().findViewById<RecyclerView>(R.id.suggestionRv).apply {
      layoutManager = flexBoxLayoutManager2
      adapter = suggestionAdapter
    }

    requireView().findViewById<RecyclerView>(R.id.historyRv).apply {

      // The cast expects historyRv to already have a LinearLayoutManager and throws if it does
      // not; the divider follows that manager's orientation.
      val layoutManager = (layoutManager as LinearLayoutManager)
      val dividerItemDecoration = DividerItemDecoration(
        context,
        layoutManager.orientation
      )
      // If the drawable cannot be loaded, the decoration keeps its default divider.
      ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
        dividerItemDecoration.setDrawable(it)
      }
      addItemDecoration(dividerItemDecoration)

    }
  }


}
