package unnamed

import cn.dortaza.mpp.model.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Presenter of the page "WebPlayer": fetches the speech of a document (see getAudio). */
class WebPlayerPresenter(val view: WebPlayerFragment, val services: AppComponent) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val audioService: Lazy<AudioService> = lazy { services.audioService() }

    /** Runs block on the main thread. */
    fun runOnUi(block: () -> Unit) {
        scope.launch(Dispatchers.Main) { block() }
    }

    /** Fetches the audio of document read by voiceName; the page plays it when it arrives. */
    fun load(document: Document, voiceName: String, effect: String) {
        scope.launch(Dispatchers.IO) {
            try {
                getAudio(document, voiceName, effect)
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUi { view.playAudio("") }
            }
        }
    }

    fun cancel() {
        scope.cancel()
    }
}
