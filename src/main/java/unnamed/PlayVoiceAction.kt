package unnamed

import cn.dortaza.mpp.model.Line
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Fetches the audio of a line read by the voice name with the engine type, then hands its path to
 * the page, which plays it. An empty path (failed download) is handed on too, so the page stops
 * waiting.
 */
class PlayVoiceAction(
    private val presenter: LinePlayPresenter,
    private val line: Line,
    private val voiceName: String,
    private val engineType: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val path = try {
            withContext(Dispatchers.IO) {
                presenter.appContext.audioService().getAudio(line, voiceName, engineType, OUTPUT_FORMAT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        withContext(Dispatchers.Main) {
            presenter.fragment.playText(path)
        }
    }

    companion object {
        const val OUTPUT_FORMAT = "audio-24khz-48kbitrate-mono-mp3"
    }
}
