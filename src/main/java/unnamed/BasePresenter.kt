/*
 * Shared presenter helpers: page addresses chosen through a JSON debug config, page records read
 * from userDataDao, audio playback launched as coroutines, and page-view logging that needs an
 * active view. debugStore supplies both the config text and the URLs, and exportPage reads
 * debugConfig unless it is handed a config.
 */
package unnamed

import cn.dortaza.mpp.model.DebugConfig
import cn.dortaza.mpp.model.DebugPage
import cn.dortaza.mpp.model.WordTranslate
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer

open class BasePresenter(view: MvpView?, open val appContext: AppComponent) : CoroutinePresenter(view) {
  companion object {
    /** The address of one of the app's pages (Java callers pass mask 2 for no parameters). */
    @JvmStatic
    @JvmName("buildUrl\$default")
    fun buildUrlDefault(presenter: BasePresenter, pageName: String, params: Map<String, String>?, mask: Int, marker: Any?): String =
      WebPagePresenter.`buildUrl$default`(presenter, pageName, params, mask, marker)

    /** Same as buildUrl\$default. */
    @JvmStatic
    fun getPageUrl(presenter: BasePresenter, pageName: String, params: Map<String, String>?, mask: Int, marker: Any?): String =
      buildUrlDefault(presenter, pageName, params, mask, marker)
  }
  /**
   * Both stores are fetched from appContext once, on first use, and reused after that.
   */
  private val pageService by lazy { appContext.userDataDao }
  private val debugStore by lazy { appContext.documentExporter }
  protected fun exportPage(pageName: String, config: DebugConfig = debugConfig): String {
    // Pages missing from the debug list fall back to a default entry
    val isDebug: Boolean = (config.debugPageList.firstOrNull { it.pageName == pageName } ?: DebugPage()).debug
    // A page listed with debug true gets its dev URL and any other page gets its asset URL; with a
    // list holding only "home", the page "about" uses DebugPage()'s own flag.
    return if (isDebug) debugStore.getDevPageUrl(pageName) else debugStore.getAssetPageUrl(pageName)
  }

  /**
   * The stored text is read and decoded again on every access, so a change shows up at once;
   * malformed JSON throws from decodeFromString.
   */
  val debugConfig: DebugConfig get() {
    return json().decodeFromString(DebugConfig.DebugConfigSerializer.INSTANCE as KSerializer<DebugConfig>, debugStore.readDebugConfig())
  }
  val page: PageRecord? get() = pageService.getFirstTranslation()
  val pages: List<PageRecord> get() = pageService.getAllTranslations()
  fun playAudio(
    query: String,
    from: String,
    to: String,
    speaker: String
  ) {
    // Runs in the presenter's coroutine scope, and the audio service is fetched inside the
    // coroutine.
    launch {
      val audioService = appContext.audioService()
      audioService.playText(query, from, speaker)
    }
  }
  fun playWordAudio(wordTranslate: WordTranslate? = null, speaker: String = "us") {
    launch(block = PlayAudioCoroutine(this@BasePresenter, wordTranslate, speaker))
  }

  fun logPageView(
    rootPageKey: String,
    currentPageKey: String,
    pageType: String,
    pageTitle: String?,
    host: String?,
    displayName: String?
  ) {
    // A null view also makes this comparison false, so nothing is saved unless a view exists and
    // is active.
    if (view?.isActive() != true) return
    pageService.saveDocumentMeta(rootPageKey, currentPageKey, pageType, pageTitle, host, displayName)
  }
}

/** The presenter's view, for code outside the class (members named view in subclasses win). */
val BasePresenter.view: MvpView? get() = currentView()
