/*
 * Opens words as stacked bottom sheets: each showWordDetail call adds a TranslateFragment tagged
 * "WordDetail" plus the word, with its own PointOutBehavior that starts hidden. When the fragment
 * reports back through WordDetailCallback, the behavior gets its peek height, is attached to the
 * fragment's view, pushed onto pointOutBehaviorList and collapsed after a short delay. Back
 * presses step the topmost visible sheet from expanded to collapsed to hidden.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import cn.dortaza.android.R
import cn.dortaza.android.ui.translate.BgConstraintLayout
import cn.dortaza.android.ui.translate.PointOutBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.BitmapUtils.getScreenSize

abstract class WordDetailSheetFragment : BottomSheetFragment(), WordDetailHost, WordFragment, BackHandler {

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Tags of added sheets in order; only the last one is compared to spot a repeated word.
     */
    private val addedWordKeys: MutableList<String> = mutableListOf()
    /**
     * Behaviors of sheets whose callback has supplied a peek height, in the order they were
     * attached.
     */
    private val pointOutBehaviorList: MutableList<BottomSheetBehavior<ViewGroup>> = mutableListOf()
    private val screenSize by lazy { getScreenSize(requireContext()) }

    inner class WordDetailCallback(
        private val frag: TranslateFragment,
        private val behaviorRef: PointOutBehavior,
    ) : BaseFragmentPage.PopupResultCallback {

        /**
         * Without an Int peekHeight only the collapse button is wired; the behavior is never
         * attached to the view nor added to pointOutBehaviorList.
         */
        override fun onResult(map: Map<String, Any?>) {
            val threshold = map["peekHeight"] as? Int
            val view = frag.view
            view?.findViewById<View>(R.id.ivCollapse)?.setOnClickListener(CollapseClickListener(behaviorRef))
            if (threshold == null) return
            behaviorRef.setPeekHeight(threshold, true)
            val overlay = this@WordDetailSheetFragment.view?.findViewById<BgConstraintLayout>(R.id.bgLayout) ?: return
            // The background layout's viewCount rises by one for each sheet that reaches this
            // point.
            overlay.viewCount++
            behaviorRef.addBottomSheetCallback(overlay.getBehavior())

            if (view is ViewGroup) {
                val params = view.layoutParams as CoordinatorLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = screenSize[1]
                view.visibility = View.VISIBLE
                (view.layoutParams as CoordinatorLayout.LayoutParams).behavior = behaviorRef
                pointOutBehaviorList.add(behaviorRef)
                // Collapsing is deferred 10 ms so the state change comes after the behavior is set
                // on the view's layout params.
                runDelayed(10L, WordDetailCollapseAction(behaviorRef))
            }
        }

        inner class WordDetailCollapseAction(private val behavior: PointOutBehavior) : () -> Unit {
            override fun invoke() {
                // 折叠{PointOutBehavior}
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
    }

    override fun showWordDetail(
        selectedText: String,
        selectionSentence: String?,
        url: String?,
        lang: String?,
        lineId: String?,
        record: Boolean,
        id: String?,
    ) {
        // Tells the page tracked as current in the root tab, if it is a ProgressObserver, that its
        // progress is interrupted before a word is shown.
        getMainActivity()?.let { main ->
            val parent = main.currentRootFragment() as? RootTabFragment ?: return@let
            (parent.findChildFragment(parent.appComponent().getPageTracker().currentPageKey()) as? ProgressObserver)?.onInterrupt()
        }
        KeyboardUtils.hideKeyboard(requireActivity())
        // Logged-out users are sent to login instead; blank selections are ignored.
        if (appComponent().loginState().isLogin()) {
            if (selectedText.isBlank()) return
            val wordKey = "WordDetail$selectedText"
            // Selecting apple twice in a row gives WordDetailapple both times, so the second call
            // collapses the last listed sheet and adds nothing.
            if (wordKey == addedWordKeys.lastOrNull()) {
                val lastBehavior = pointOutBehaviorList.lastOrNull()
                lastBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                return
            }
            val fm = childFragmentManager
            val transaction = fm.beginTransaction()
            val exists = fm.findFragmentByTag(wordKey)
            // An older sheet for the same word, not the latest, is dropped in the same transaction
            // and its key removed, so the word moves to the top.
            if (exists != null) {
                transaction.remove(exists)
                // The behavior is removed by identity, since it may never have joined
                // pointOutBehaviorList.
                val oldBehavior = (exists as? TranslateFragment)?.pointOutBehavior
                pointOutBehaviorList.removeAll { it === oldBehavior }
                addedWordKeys.remove(wordKey)
            }
            // Hidden, with a peek height of 0 dp, until WordDetailCallback supplies the real peek
            // height.
            val behaviorRef = PointOutBehavior().apply {
                setHideable(true)
                setFitToContents(true)
                setPeekHeight(dpToPx(requireContext(), 0))// 默认在折叠状态下不可见
                setState(BottomSheetBehavior.STATE_HIDDEN)
            }
            val frag = TranslateFragment.newInstance(selectedText)
            val params = arrayOf<Pair<String, Any?>>(
                "id" to id,
                "word" to selectedText,
                "lineId" to lineId,
                "selectionSentence" to selectionSentence,
                "url" to url,
                "record" to record,
                "lang" to lang
            )
            frag.arguments = bundleOf(*params)
            frag.params = mutableMapOf(*params)
            frag.pointOutBehavior = behaviorRef
            transaction.add(R.id.clContainer, frag, wordKey)
            addedWordKeys.add(wordKey)
            // Set before commit, which only schedules the transaction to run later.
            frag.resultCallback = WordDetailCallback(frag, behaviorRef)
            transaction.commit()
        } else {
            getMainActivity()?.showLogin()
        }
    }


    /**
     * A word from MainActivity.openWord (shared text, a saved word, a word picked in a page) opens in
     * this page's sheets and is recorded; word is the sentence it was picked in, previous the page's url.
     */
    override fun showWord(
        selectedText: String,
        wordId: String?,
        word: String?,
        lineId: String?,
        docId: String?,
        isRef: Boolean,
        previous: String?,
    ) = showWordDetail(selectedText, word, previous?.ifBlank { null }, null, lineId, true, wordId)

    // 按返回键时收起或隐藏最上层可见的单词详情面板
    override fun onBackPressed(): Boolean {
        // Expanded becomes collapsed and collapsed becomes hidden; any other state, such as
        // settling, is left unchanged but still consumes the press, so false comes only when every
        // listed sheet is hidden.
        val behavior = pointOutBehaviorList.findLast { it.state != BottomSheetBehavior.STATE_HIDDEN }
        if (behavior != null) {
            when (behavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                }
            }
            return true
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun clearViews() = viewCache.clear()
}
