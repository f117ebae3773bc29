package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Presenter of the crop page: OCR languages, the user's setting and saving the picked lines as a
 * document. Work runs on Dispatchers.Default; a failure goes to the page's onException.
 */
class CropResultPresenter(@JvmField val view: CropResultView?, @JvmField val appContext: AppComponent) : CoroutineScope {
    val userDataDao: UserDataDao by lazy { appContext.userDataDao }

    @JvmField
    val languageStore: Lazy<LanguageStore> = lazy { LanguageStore() }

    @JvmField
    val settingStore: Lazy<SettingStore> = lazy { SettingStore(appContext) }

    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + CoroutineExceptionHandler { _, e -> view?.onException(e) }

    /** Runs block on the main thread while the page's view exists. */
    suspend fun runWithView(block: () -> Unit) = withContext(Dispatchers.Main.immediate) {
        if (view?.isAttached() == true) block()
    }
}
