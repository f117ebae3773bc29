package unnamed

import java.util.function.Supplier

/**
 * Presenter of the line list of the video sentence player (LineWebFragment): the audio of its
 * lines read by a voice, played on the shared player.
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
}
