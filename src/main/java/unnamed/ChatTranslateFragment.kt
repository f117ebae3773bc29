/*
 * Shows a document's lines in a bridged WebView page, plays them line by line, and passes the
 * page's edit, insert, save, highlight and scroll requests on to ocrImageView and the view model.
 * onViewCreated wires the WebView and copies document.lines into a list that lineAdapter also
 * receives. The first onResume loads the page, and onPageFinished sends it the lines, lineId and
 * searchWord. After that, each line change in playback is pushed to the page through
 * notifyClickPosition. document, ocrImageView and docId are lateinit and must be assigned before
 * the code that reads them runs.
 */
package unnamed

import cn.dortaza.android.R

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient as ChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.view.isVisible
import cn.dortaza.android.ui.translate.BgConstraintLayout
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONException
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import wendu.dsbridge.CompletionHandler as Handler2
import wendu.dsbridge.OnReturnValue

class ChatTranslateFragment : BaseFragment(), TranslateView, AudioPlayerAction {

    /**
     * Lets loadUrl run only once per view; onDestroyView resets it so a recreated view loads the
     * page again.
     */
    private var pageLoaded = false
    /**
     * Maps view ids to views found by findViewCached; it is cleared in onDestroyView so views from
     * a destroyed hierarchy are not returned.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    lateinit var docId: String
    /**
     * Looks up the container on first access, so it must not be touched before the fragment's view
     * exists; onViewCreated's init call is that first access.
     */
    private val presenter by lazy { WordPlayerComponent(this, findViewCached<BgConstraintLayout>(R.id.container)!!, appStore) }
    /**
     * The default JVM setter name of isUpdating would be setUpdating(boolean), which would clash
     * with the overriding setUpdating below; renaming it avoids that.
     */
    @set:JvmName("setUpdatingValue")
    private var isUpdating: Boolean by EditModeProperty(false, this)
    /**
     * Empty when the "search" parameter is absent; lowercased with the default locale before it is
     * sent to the page.
     */
    private val searchWord by lazy { getStringParam("search").orEmpty().lowercase(Locale.getDefault()) }
    private val lineId by lazy { getStringParam("lineID").orEmpty() }
    override val translateViewModel: TranslateViewModel by lazy { TranslateViewModel(this, appStore) }
    /**
     * Cannot be dismissed by an outside tap; playVoice shows it and onTextReceived dismisses it.
     */
    private val loadingPopup by lazy {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asLoading("正在加载音频...", LoadingPopupView.Style.Spinner)
    }
    override fun getLayoutId(): Int = R.layout.xm_fragment_translate
    lateinit var document: Document
    lateinit var ocrImageView: OcrImageView
    /**
     * saveLine clears and refills this list in place rather than reassigning it, so every holder
     * of this reference sees the saved lines.
     */
    private var lines = mutableListOf<Line>()
    private val playTaskController by lazy { LazyPlayerController() }
    private val lineAdapter by lazy { PlayTaskController() }
    /**
     * -1 means no line has been selected yet.
     */
    private var lastClickPosition: Int = -1

    override fun onViewCreated(savedInstanceState: Bundle?) {
        webView = findViewCached(R.id.webView)
        webView?.setWebViewClient(DWebClient(false))
        webView?.setWebChromeClient(ChromeClient())
        // A null namespace lets page scripts call the @JavascriptInterface methods below by their
        // bare names.
        webView?.addJavascriptObject(this, null)
        presenter.init()
        // The page and the line player share one list of the document's lines (saveLine refills it).
        lines = document.lines.toMutableList()
        lineAdapter.apply {
            lines = this@ChatTranslateFragment.lines
            playView = playTaskController
            appContext = this@ChatTranslateFragment.appStore
            handler = Handler(Looper.getMainLooper())
            playTaskListener = object : PlayTaskController.Listener {
                // lineIdx indexes the shared list; the image is moved to that line first, then the
                // page is told which position to select.
                override fun onLineChanged(lineIdx: Int, isAppend: Boolean, isContinuous: Boolean) {
                    ocrImageView.playLine(this@ChatTranslateFragment.lines[lineIdx].id, true, true)
                    notifyClickPosition(lineIdx)
                }
            }
        }
        presenter.playTaskService = lineAdapter
        // The reload button stays hidden until a drag during playback pauses ticking.
        findViewCached<FloatingActionButton>(R.id.fabReload)!!.hide()
    }

    override fun setupListeners() {
        presenter.bindListeners()
        findViewCached<FloatingActionButton>(R.id.fabReload)!!.setOnClickListener {
            playTaskController.isPlaying = true
            lineAdapter.setTickPaused(false)
        }
        webView?.setOnScrollChangedCallback(object : ScrollListener {
            override fun onScrolled(scrollY: Int, isDragging: Boolean) {
                // Only a drag while playing pauses the ticker; ordinary scroll callbacks are
                // ignored.
                if (playTaskController.isPlaying) isDragging.takeIf { it }?.let {
                    lineAdapter.setTickPaused(true)
                    findViewCached<FloatingActionButton>(R.id.fabReload)!!.show()
                }
            }
        })
        presenter.audioAction = this
    }

    inner class DWebClient(isLog: Boolean) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * The handler receives three arguments in this order: the lines as a JSON array, the
         * requested line id and the lowercased search word.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            view?.let {
                webView?.callHandler(
                    "onPageFinished",
                    arrayOf(
                        Json.encodeToString(ListSerializer(Line.Companion().serializer()), lines),
                        lineId,
                        searchWord
                    ),
                    PageFinishedCallback()
                )
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling makes the load fail on any certificate error instead of continuing.
            handler?.cancel()
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if (isVisible) {
            // Playback continues each time the fragment becomes visible again.
            AudioPlayerHolder.getInstance().player.resume()
        }
    }

    override fun getExtraParams(): Map<String, String> {
        return ocrImageView.getExtraParams()
    }

    /**
     * The cast is unchecked, so a wrong T fails only where the result is used. Lookups return null
     * before the view exists, and misses are not cached, so a later call tries again.
     */
    fun <T : View> findViewCached(id: Int): T? {
        var view = viewCache[id] as? T
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Called with the text that playAudio produced; playback starts before the loading spinner is
     * removed.
     */
    override fun onTextReceived(it: String) {
        presenter.startPlayback(it)
        loadingPopup.dismiss()
    }

    override fun playVoice() {
        // Without a voice the method returns before showing the spinner, so no popup is left open.
        val voice = ocrImageView.voice ?: return
        loadingPopup.show()
        translateViewModel.playAudio(document, voice.name, voice.engineType())
    }

    override fun onResume() {
        super.onResume()
        // The page loads on the first resume after each view is created; later resumes keep the page
        // and its state.
        if (!pageLoaded) {
            webView?.loadUrl(getLogPage(translateViewModel, "document"))
            pageLoaded = true
        }
    }

    /**
     * When the page reports that the click is playing, the page is asked isPaused(false). If that
     * answer is true, the last position is sent again and playTaskController stops. Both steps are
     * posted to the main thread.
     */
    inner class ClickCallback : OnReturnValue<Boolean?> {
        override fun onValue(isPlaying: Boolean?) {
            if (isPlaying == true) {
                runOnMain {
                    webView?.callHandler<Any?>("isPaused", arrayOf(false)) { playing ->
                        if (playing as Boolean) {
                            runOnMain {
                                if (lastClickPosition != -1) {
                                    notifyClickPosition(lastClickPosition)
                                    playTaskController.isPlaying = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any non-empty status selects position 0 on the page, which is the first line; the reply is
     * ignored.
     */
    inner class PageFinishedCallback : OnReturnValue<String?> {
        override fun onValue(status: String?) {
            if (status?.isNotEmpty() == true) {
                runOnMain {
                    webView?.callHandler<Any?>("clickPosition", arrayOf(0)) { _ -> }
                }
            }
        }
    }

    /**
     * Records the position so ClickCallback can resend it; -1 is ignored.
     */
    fun notifyClickPosition(selectPosition: Int) {
        if (selectPosition == -1) return
        lastClickPosition = selectPosition
        webView?.callHandler("clickPosition", arrayOf(selectPosition), ClickCallback())
    }

    fun highlightLineById(lineId: String) {
        presenter.highlightLine(lineId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the shared global playlist and stops the player so audio does not outlive this
        // view.
        val playlist = AudioPlayerHolder.getInstance().playlist
        playlist.lines.clear()
        playlist.lineTexts.clear()
        AudioPlayerHolder.getInstance().stop()
        viewCache.clear()
        pageLoaded = false
    }

    fun setEditMode(editMode: Boolean) {
        presenter.playerView.isVisible = !editMode
        // The flag is sent as the string "true" or "false", not as a boolean.
        webView?.callHandler<Any?>("showEdit", arrayOf(editMode.toString()), null)
    }

    override fun onPositionChanged(position: Int) {
        // Position updates that arrive while the view is detached are dropped.
        if (isViewAttached()) presenter.updateTabCount(position)
    }

    override fun setUpdating(updating: Boolean) {
        this.isUpdating = updating
    }

    /**
     * ObservableProperty calls afterChange on every assignment, even with an unchanged value, so
     * each setUpdating posts a fade action.
     */
    class EditModeProperty(
        value: Boolean,
        private val fragment: ChatTranslateFragment
    ) : ObservableProperty<Boolean>(value) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            fragment.runOnMain(block = PlayerFadeAction(newValue, fragment))
        }
    }

    /**
     * Showing restores alpha and visibility at once; hiding fades alpha to 0 over 300 ms and
     * leaves the end of the animation to FragmentHideOnAnimEnd.
     */
    class PlayerFadeAction(val show: Boolean, private val fragment: ChatTranslateFragment) : () -> Unit {
        override fun invoke() {
            if (show) {
                fragment.findViewCached<FrameLayout>(R.id.playerContainerView)!!.alpha = 1f
                fragment.findViewCached<FrameLayout>(R.id.playerContainerView)!!.visibility = View.VISIBLE
            } else {
                fragment.findViewCached<FrameLayout>(R.id.playerContainerView)!!.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(
                        FragmentHideOnAnimEnd(fragment)
                    )
            }
        }
    }

    /**
     * The argument's string form goes to editPoints on the UI thread; nothing happens if the
     * fragment has no context.
     */
    @JavascriptInterface
    fun linePointEdit(args: Any) {
        context?.runOnUiThread {
            ocrImageView.editPoints(args.toString())
        }
    }

    /**
     * Expects [lineJson, previousId], and other argument types are ignored. getString and getInt
     * throw JSONException when an element is missing. Unlike its neighbours, this call is not
     * posted to the main thread.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun insertLine(jsArgs: Any) {
        if (jsArgs is JSONArray) {
            val line = jsArgs.getString(0).let {
                jsonSerializer.decodeFromString<Line>(it)
            }
            val previousId = jsArgs.getInt(1)
            ocrImageView.insertLine(line, previousId)
        }
    }

    /**
     * The second element is compared as a string, so either a boolean true or the text "true" sets
     * focus.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun editorFocus(jsArgs: Any) {
        if (jsArgs is JSONArray) {
            val line = jsArgs.get(0).toString().let {
                jsonSerializer.decodeFromString<Line>(it)
            }
            runOnMain {
                ocrImageView.setFocus(line, jsArgs.get(1).toString() == "true")
            }
        }
    }

    /**
     * Always answers with an empty JSON array, whatever arguments are passed.
     */
    @JavascriptInterface
    fun moreData(jsArgs: Any, handler: Handler2<Any?>) {
        handler.complete("[]")
    }

    /**
     * The argument is read as a dp value and converted to pixels; for example, "120" scrolls from
     * the current scrollY to dip(120) over 500 ms. Text that is not a number throws
     * NumberFormatException.
     */
    @JavascriptInterface
    fun callScroll(jsArg: Any) {
        runOnMain {
            val objectAnimator = ObjectAnimator.ofInt(
                webView,
                "scrollY",
                webView?.scrollY ?: 0,
                requireContext().dip(jsArg.toString().toFloat()).toInt()
            )
            objectAnimator.setDuration(500).start()
        }
    }

    @JavascriptInterface
    fun editMode(jsArgs: Any) {
        ocrImageView.toggleEdit()
    }

    @JavascriptInterface
    fun editTag(args: Any) {
        context?.runOnUiThread {
            UserTagEditorFragment.newInstance(docId)
                .show(parentFragmentManager, "tagDialogFragment")
        }
    }

    @JavascriptInterface
    fun finishScreen(jsArgs: Any) {
        runOnMain { getMainActivity()?.onBackPressed() }
    }

    @JavascriptInterface
    fun lineSource(jsArgs: Any) {
    }

    @JavascriptInterface
    fun lookupWord(jsArgs: Any) {
        runOnMain {
            ocrImageView.lookup()
        }
    }

    /**
     * editMode is reset to 0 on the calling thread, while cancelEdit on the image runs on the main
     * thread; the index is unused.
     */
    @JavascriptInterface
    fun cancelEdit(index: Any) {
        webView?.editMode = 0
        runOnMain {
            ocrImageView.cancelEdit()
        }
    }

    /**
     * Only a non-empty "lineId" in the JSON argument triggers highlighting, done both through
     * presenter and on the image.
     */
    @JavascriptInterface
    fun highlightLine(args: Any) {
        context?.runOnUiThread {
            val targetLine = taskRunner.parseJsonToMap(args.toString()).getNonEmptyString("lineId")
            targetLine?.let {
                highlightLineById(it)
                ocrImageView.playLine(it, true, true)
            }
        }
    }

    /**
     * Points are read before saving. The callback replaces the shared lines, shows a success tip
     * and returns the saved lines as JSON to the page.
     */
    @JavascriptInterface
    fun saveLine(arg: Any, handler: Handler2<Any?>) {
        val pointList = ocrImageView.getPointList()
        translateViewModel.saveLines(arg, pointList) {
            lines.clear()
            lines.addAll(it.lines)
            context?.runOnUiThread {
                DialogXHandler.showTip(requireContext(), "保存成功", DialogXStyle.SUCCESS) {

                }
            }
            handler.complete(jsonSerializer.encodeToString<List<Line>>(it.lines))
        }
    }

    /**
     * Uses the fragment's lineId from its parameters, not one sent by the page, and passes toggle
     * = false.
     */
    @JavascriptInterface
    fun highlightWord(word: Any) {
        (ocrImageView as TranslateOneLineListener).onWordSelected(word.toString(), null, null, null, lineId, toggle = false, strategy = null)
    }

    @JavascriptInterface
    fun handleShowPopMenu(jsArgs: Any) {
        runOnMain {
        }
    }

    companion object
}
