package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Presenter of the reading mode: cuts the text the reader script sends into words. */
class WebReaderPresenter(val page: WebReaderFragment, services: AppComponent) : BasePresenter(page, services) {

    /** Cuts args (the script's JSON) and answers the request id through the page. */
    fun cutWord(args: Any, id: Long) {
        launch {
            val words = try {
                withContext(Dispatchers.IO) { appContext.data.remote.cutWord(args.toString()) }
            } catch (e: Exception) {
                e.printStackTrace()
                "[]"
            }
            page.onCutWordResult(id, words)
        }
    }
}
