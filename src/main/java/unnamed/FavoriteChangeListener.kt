package unnamed

import android.widget.CompoundButton
import cn.dortaza.mpp.model.WordClick
import kotlinx.coroutines.launch

/** The favourite box of the translation page: checking saves the word to my words, unchecking deletes it. */
class FavoriteChangeListener(private val fragment: TranslateFragment) : CompoundButton.OnCheckedChangeListener {
    /** The click unchecked last: checked again, it is saved anew with its sentence (docId). */
    private var removed: WordClick? = null

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        button.text = if (isChecked) "已收藏" else "未收藏"
        val translation = fragment.translation ?: return
        val word = translation.query ?: return
        val presenter = fragment.presenter ?: return
        val saved = fragment.wordClicks.firstOrNull { it.word == word }
        presenter.launch {
            if (isChecked) {
                if (saved == null) {
                    val now = getNowEpochMillis()
                    val click = removed?.takeIf { it.word == word } ?: WordClick("", word, now, now, 0, translation.from, translation.to)
                    presenter.userDataDao().addWordClick(click)?.let { fragment.wordClicks.add(it) }
                }
            } else if (saved != null && !saved.id.isNullOrBlank()) {
                fragment.wordClicks.remove(saved)
                presenter.deleteWordContinuation(saved.id)
                removed = saved.also { it.id = "" }
            }
        }
    }
}
