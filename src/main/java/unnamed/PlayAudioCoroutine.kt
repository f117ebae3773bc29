package unnamed

import cn.dortaza.mpp.model.WordTranslate

/**
 * 播放音频的挂起函数
 */
internal suspend fun BasePresenter.playAudioCoroutine(translate: WordTranslate, text: String) {
    // Exceptions from player() or playAudio propagate to the caller unchanged.
    audioProvider.player().playAudio(translate, text)
}
