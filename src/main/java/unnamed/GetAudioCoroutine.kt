/*
 * Fetches the document's subtitle audio URL with the "ssml" option, then plays it through runOnUi.
 */
package unnamed

import cn.dortaza.mpp.model.Document

suspend fun WebPlayerPresenter.getAudio(document: Document, voiceName: String, effect: String) {
    val audioUrl = audioService.value.getSubtitleAudio(document, voiceName, effect, "ssml")
    runOnUi {
        view.playAudio(audioUrl)
    }
}
