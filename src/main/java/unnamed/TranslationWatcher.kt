package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.dortaza.android.R

/**
 * The translation text changed: once the page is laid out again, it reports the height of its head
 * (word, phonetics, translation) as the peekHeight its sheet shows collapsed (WordDetailCallback).
 */
class TranslationWatcher(private val fragment: TranslateFragment) : TextWatcher {
    private var reported = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // One report per translation shown.
        if (reported) return
        val root = fragment.view ?: return
        val translation = root.findViewById<View>(R.id.txt_translation)
        reported = true
        root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                fragment.resultCallback?.onResult(mapOf("peekHeight" to translation.bottom + v.paddingBottom))
            }
        })
        root.requestLayout()
    }
}
