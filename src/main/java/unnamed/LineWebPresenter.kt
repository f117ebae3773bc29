package unnamed

import cn.dortaza.mpp.model.ProgramDocument
import kotlinx.coroutines.launch
import java.util.function.Supplier

/**
 * Presenter of the line list of the video sentence player (LineWebFragment): the user's document
 * it shows, and the audio of its lines read by a voice, played on the shared player.
 */
class LineWebPresenter(val fragment: LineWebFragment, appContext: AppComponent) : BasePresenter(fragment, appContext) {

    /** The audio service, asked for when audio is fetched. */
    val audioServiceProvider: Supplier<AudioService> = Supplier { appContext.audioService() }

    /** The shared player. */
    val audioController: PlaybackController get() = AudioPlayerHolder.getInstance()

    /** Runs a playback step on the main thread while the page is attached. */
    fun runPlayback(action: () -> Unit) {
        fragment.runOnMain(action)
    }

    /**
     * Loads the user's document docId as the document viewer reads it, hands its video and lines to
     * the player and picks the line lineId names.
     */
    fun loadDocument(docId: String, lineId: String?) {
        launch {
            val doc = appContext.userDataDao.getDocumentById(docId) ?: return@launch
            val document = ProgramDocument().apply { videoUrl = doc.videoUrl; lines = doc.lines }
            fragment.runOnMain {
                val player = fragment.lineCallback ?: return@runOnMain
                player.onDocumentLoaded(document)
                val index = doc.lines.indexOfFirst { it.id == lineId }
                if (index >= 0) player.onItemSelected(index, false)
            }
        }
    }
}
