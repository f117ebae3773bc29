/*
 * Runs audio playback for a word translation inside a coroutine, with a launchable block that
 * skips playback when no translation is given.
 */
package unnamed

import cn.dortaza.mpp.model.WordTranslate
import kotlinx.coroutines.CoroutineScope

/**
 * 播放音频的挂起函数
 */
internal suspend fun BasePresenter.playAudioCoroutine(translate: WordTranslate, text: String) {
    // The audio service comes from the presenter's appContext and gets the translation and the
    // text.
    appContext.audioService().playAudio(translate, text)
}

/** The block BasePresenter.playWordAudio launches: plays a word's audio; nothing without a translation. */
class PlayAudioCoroutine(
    private val presenter: BasePresenter,
    private val translate: WordTranslate?,
    private val speaker: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null translation ends the block at once, so nothing is played.
        val word = translate ?: return
        presenter.playAudioCoroutine(word, speaker)
    }
}
