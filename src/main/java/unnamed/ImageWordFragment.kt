/*
 * Shows a web page of words inside web_view and connects it to native code in both directions. The
 * page is loaded on resume, and this fragment is exposed to the page's scripts so it can call
 * navToDetail, navToLine and playNativeAudio. When a load finishes, the presenter translates the
 * shared lines list. Each non-blank query becomes a tag in word_tags. Tapping a tag fills
 * txt_prefix, and every change to that field is pushed back to the page's "prefix" handler. The
 * translation results go to the page's "response" handler.
 */
package unnamed

import cn.dortaza.android.R

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import cn.dortaza.android.ui.widget.webview.BaseEditorWebView
import cn.dortaza.android.ui.widget.webview.CustomActionWebView
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.NavToLineData
import cn.dortaza.mpp.model.UserLanguage
import cn.dortaza.mpp.model.WordClick

import com.google.android.material.chip.Chip

import kotlinx.android.synthetic.main.layout_image_word_detail.*

import org.json.JSONArray
import org.json.JSONException

class ImageWordFragment : BaseFragment3(), PageView, BackHandler {

    companion object {
        private val TAG: String = ImageWordFragment::class.java.simpleName
    }

    private var layoutId = R.layout.layout_image_word_detail
    /**
     * Built on the first getPresenter() call, so all lifecycle callbacks and page callbacks share
     * one presenter instance.
     */
    private val lazyPresenter = lazy {
        ImageWordPresenter(this, appStore)
    }
    var isUpdating = false
    // the editor page is loaded only on the first resume after the view is created
    private var isPageLoaded = false
    var lines: MutableList<Line> = mutableListOf()
    var userLanguages: MutableList<UserLanguage> = mutableListOf()

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getPresenter(): ImageWordPresenter {
        return lazyPresenter.value
    }

    override fun onResume() {
        super.onResume()
        // The page loads once per created view, so later resumes keep whatever state the page
        // already has.
        if (!isPageLoaded) {
            web_view.loadUrl(getPresenter().pageUrl("docWord"))
            isPageLoaded = true
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The fragment object outlives its view, so the flag is cleared here and a recreated
        // WebView gets the page loaded again on the next onResume instead of staying empty.
        isPageLoaded = false
        web_view.setWebViewClient(WordPageClient(false))
        // Makes the @JavascriptInterface methods of this fragment callable from the page's
        // scripts.
        web_view.addJavascriptObject(this, null)
    }

    override fun setupListeners() {
        web_view.setSelectionClickListener(object : BaseEditorWebView.SelectionClickListener {
            override fun onSelectionText(selectedText: String, selectionSentence: String) {
                // The selected text is URI-encoded and appended to a search query before it goes
                // to the main activity; if no activity is attached, nothing happens.
                getMainActivity()?.searchText("http://m.baidu.com/s?word=" + selectedText.encodeURI())
            }

            override fun onSelectionAction(selectionType: CustomActionWebView.SelectionType, text: String?, lineId: String?, sentence: String?, word: String?) {
                // fails fast when the fragment is no longer attached
                requireContext()
                when (selectionType) {
                    CustomActionWebView.SelectionType.EDIT -> {
                    }
                    CustomActionWebView.SelectionType.COMPARE -> {
                    }
                    // A missing line id or word is replaced by an empty string, and the language
                    // is passed as "auto".
                    CustomActionWebView.SelectionType.TRANSLATE -> onTranslateSelection("", lineId ?: "", word ?: "", "", "auto")
                    else -> {
                    }
                }
            }
        })
        txt_prefix.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Sends the whole current text on each edit, not just the changed range, and asks
                // for no reply.
                web_view.callHandler<Any>("prefix", arrayOf(editable.toString()), null)
            }
        })
        action_remove.setOnClickListener {
        }
    }

    override fun onUpdateData() {
    }

    override fun reloadData() {
        runOnMain {
        }
    }

    override fun isSwipeable(): Boolean {
        return false
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onLoadMore() {
    }

    @JavascriptInterface
    fun navToDetail(jsArgs: Any) {
        // The argument's string form is parsed as a WordClick; false is passed through to the
        // activity unchanged.
        val click = jsArgs.toString().deserialize<WordClick>()
        getMainActivity()?.onWordClick(click, false)
    }

    @JavascriptInterface
    fun navToLine(jsArgs: Any) {
        val data = jsArgs.toString().deserialize<NavToLineData>()
        getMainActivity()?.openNavToLine(data)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun playNativeAudio(jsArgs: Any) {
        // Any other argument type is ignored. A JSONArray needs at least four elements, or the
        // indexed reads throw JSONException.
        if (jsArgs is JSONArray) {
            val text = jsArgs[0].toString()
            val second = jsArgs[1].toString()
            val third = jsArgs[2].toString()
            val fourth = jsArgs[3].toString()
            getPresenter().playAudio(text, second, third, fourth)
        }
    }

    private fun onTranslateSelection(id: String, line_id: String, word: String, doc_id: String, lang: String) {
    }

    inner class WordPageClient : WebViewClient {
        constructor(flag: Boolean) {}

        override fun onPageStarted(webView: WebView, url: String?, bitmap: Bitmap?) {
            super.onPageStarted(webView, url, bitmap)
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            // Runs after every finished page load, including reloads, and translates whatever
            // lines currently holds.
            getPresenter().wordTranslateCoroutine(lines) { wordClicks ->
                wordClicks.forEach {
                    val word = it.translate?.query.orEmpty()
                    val wordText = word.trim()
                    // A null translate or a query such as "  " trims to an empty string, and no
                    // tag is added for it.
                    if (wordText.isBlank()) {
                        return@forEach
                    }
                    val inflate = LayoutInflater.from(requireContext()).inflate(R.layout.item_tag_custom, null) as FrameLayout
                    // The click passes the untrimmed query, while the label below shows the
                    // trimmed text.
                    inflate.setOnClickListener { onFindWord(word) }
                    val childAt = inflate.getChildAt(0) as TextView
                    val chip = Chip(requireContext(), null).apply {
                        isCloseIconVisible = false
                        setOnCloseIconClickListener {
                        }
                    }
                    childAt.setText(wordText)
                    // Existing tags are not removed here, so each page finish appends its own set.
                    word_tags.addView(inflate)
                }
                getPresenter().userLanguagesCoroutine(userLanguages)
                // Results are returned as JSON, with two empty strings in the remaining handler
                // arguments.
                web_view.callHandler<Any>("response", arrayOf(wordClicks.toJsonString(), "", "")) { }
            }
        }

    }

    private fun onFindWord(wordText: String) {
        // Setting the text fires the TextWatcher, so the page receives this word through its
        // "prefix" handler.
        txt_prefix.setText(wordText)
    }
}
