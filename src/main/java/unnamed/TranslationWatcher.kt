package unnamed

import android.text.Editable
import android.text.TextWatcher

/** The translation text changed: the page is laid out again so its sheet fits the new text. */
class TranslationWatcher(private val fragment: TranslateFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.view?.requestLayout()
    }
}
