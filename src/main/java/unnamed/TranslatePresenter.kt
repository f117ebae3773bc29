package unnamed

import cn.dortaza.mpp.model.WordTranslate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Presenter of the word translation page (TranslateFragment): translates the word and its
 * sentence, records the lookup and deletes saved words. Work runs on Dispatchers.Default; a
 * failure goes to the page's onException.
 */
class TranslatePresenter(@JvmField val view: TranslationView, @JvmField val appContext: AppComponent) : CoroutineScope {
    val pageService: UserDataDao by lazy { appContext.userDataDao }

    /** The latest translation shown. */
    var translation: WordTranslate? = null

    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + CoroutineExceptionHandler { _, e -> view.onException(e) }

    fun getRepository(): UserDataDao = pageService

    fun userDataDao(): UserDataDao = pageService

    fun showTranslate(translate: WordTranslate?) {
        translation = translate
    }

    /** Runs block on the main thread while the page's view exists. */
    suspend fun runWithView(block: () -> Unit) = withContext(Dispatchers.Main.immediate) {
        if (view.isAttached()) block()
    }
}

/** The word-detail panel and the translation page share one presenter. */
typealias WordDetailContainerPresenter = TranslatePresenter
