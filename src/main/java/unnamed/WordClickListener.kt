package unnamed

import android.view.View
import kotlinx.coroutines.launch

/** Tap on the word's phonetic: reads the word aloud. */
class WordClickListener(private val fragment: TranslateFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val translation = fragment.translation ?: return
        val presenter = fragment.presenter ?: return
        presenter.launch {
            presenter.appContext.audioService().playAudio(translation, "uk")
        }
    }
}
