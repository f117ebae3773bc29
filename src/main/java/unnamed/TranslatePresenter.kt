package unnamed

import cn.dortaza.mpp.model.WordTranslate

/**
 * Presenter of the word translation page (TranslateFragment): translates the word and its
 * sentence, records the lookup and deletes saved words.
 */
class TranslatePresenter(override val view: TranslationView, appContext: AppComponent) : BasePresenter(view, appContext) {
    val pageService: UserDataDao by lazy { appContext.userDataDao }

    /** The latest translation shown. */
    var translation: WordTranslate? = null

    fun getRepository(): UserDataDao = pageService

    fun userDataDao(): UserDataDao = pageService

    fun showTranslate(translate: WordTranslate?) {
        translation = translate
    }

    suspend fun runWithView(block: () -> Unit) = immediate(block)
}

/** The word-detail panel and the translation page share one presenter. */
typealias WordDetailContainerPresenter = TranslatePresenter
