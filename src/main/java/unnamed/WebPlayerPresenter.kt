package unnamed

import cn.dortaza.mpp.model.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Presenter of the page "WebPlayer": fetches the speech of a document (see getAudio). */
class WebPlayerPresenter(override val view: WebPlayerFragment, services: AppComponent) : BasePresenter(view, services) {

    val audioService: Lazy<AudioService> = lazy { services.audioService() }

    /** Runs block on the main thread. */
    fun runOnUi(block: () -> Unit) {
        launch(Dispatchers.Main) { block() }
    }

    /** Fetches the audio of document read by voiceName; the page plays it when it arrives. */
    fun load(document: Document, voiceName: String, effect: String) {
        launch(Dispatchers.IO) {
            try {
                getAudio(document, voiceName, effect)
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUi { view.playAudio("") }
            }
        }
    }
}
