package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Presenter of the reading mode: cuts the text the reader script sends into words. */
class WebReaderPresenter(val readerPage: WebReaderFragment, services: AppComponent) : BasePresenter(readerPage, services) {

    /** Cuts args (the script's JSON) and answers the request id through the page. */
    fun cutWord(args: Any, id: Long) {
        launch {
            val words = try {
                withContext(Dispatchers.IO) {
                    ((appContext as AppContext).manager as AppManager.DataContext).remote.cutWord(args.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "[]"
            }
            readerPage.onCutWordResult(id, words)
        }
    }
}
