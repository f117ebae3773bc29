package unnamed

import cn.dortaza.mpp.model.DebugConfig
import cn.dortaza.mpp.model.DebugPage
import cn.dortaza.mpp.model.WordTranslate

open class BasePresenter(override val view: MvpView?, open val appContext: AppComponent) : CoroutinePresenter(view) {
  private val pageService by lazy { appContext.userDataDao }
  private val debugStore by lazy { appContext.documentExporter }
  /**
   * The default config is re-read and parsed from JSON on each call that omits it.
   */
  protected fun exportPage(pageName: String, config: DebugConfig = debugConfig): String {
    // Pages missing from the debug list fall back to a default entry
    val isDebug: Boolean = (config.debugPageList.firstOrNull { it.pageName == pageName } ?: DebugPage()).debug
    return if (isDebug) debugStore.exportDebugPage(pageName) else debugStore.exportReleasePage(pageName)
  }

  /**
   * No caching: every access parses the stored JSON again.
   */
  val debugConfig: DebugConfig get() {
    return json.fromJson(debugStore.getConfigJson())
  }
  val page: PageRecord? get() = pageService.getFirstTranslation()
  val pages: List<PageRecord> get() = pageService.getAllTranslations()
  fun playAudio(
    query: String,
    from: String,
    to: String,
    speaker: String
  ) {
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
    // Nothing is saved when the view is null or not active.
    if (view?.isActive() != true) return
    pageService.saveDocumentMeta(rootPageKey, currentPageKey, pageType, pageTitle, host, displayName)
  }
}
