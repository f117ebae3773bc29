/*
 * Fetches subtitle audio for the given document, text and voice from the presenter's audio service
 * with the "ssml" argument. It then hands the presenter a callback that plays the result through
 * its audio controller; a failed fetch is rethrown and nothing plays.
 */
package unnamed

import cn.dortaza.mpp.model.Document

object AudioFetchSuspendLambda {
    suspend fun fetchAudio(presenter: LineWebPresenter, doc: Document, text: String, voice: String) {
        // 仅在获取成功时播放，失败时将异常抛给调用方
        runCatching {
            presenter.audioServiceProvider.get().getSubtitleAudio(
                doc,
                text,
                voice,
                "ssml"
            )
        }.onSuccess { audio ->
            val playNext  = AudioPlaybackAction(presenter, audio)
            presenter.runPlayback(playNext)
        }.getOrThrow()
    }

    private class AudioPlaybackAction(
        val presenter: LineWebPresenter,
        val text: String
    ) : Function0<Unit> {
        override fun invoke() {
            presenter.audioController.play(text)
        }
    }
}
