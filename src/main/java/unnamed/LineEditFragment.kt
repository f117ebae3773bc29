package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import cn.dortaza.android.R
import cn.dortaza.mpp.model.Line

/**
 * Edits one line (param "line"): its text in editWord; lookup translates the text into the
 * line's last child, which is shown under the button.
 */
class LineEditFragment : BaseFragment3(), LineEditView {
    val parentLine: Line by lazy {
        val line = params?.get("line") as? Line ?: Line()
        // The translation goes to the last child, so there is always one.
        if (line.childes.isEmpty()) line.setChildes(listOf(Line()))
        line
    }

    @JvmField
    val viewModelDelegate: Lazy<LineEditViewModel> = lazy { LineEditViewModel(this, appComponent) }

    override fun getLayoutResId(): Int = R.layout.fragment_line_edit

    fun findCachedViewById(id: Int): View? = findCachedView(id)

    override fun loadData() {
        (findCachedView(R.id.editWord) as AppCompatEditText).setText(parentLine.words)
        findCachedView(R.id.line_edit_lookup)?.setOnClickListener(LookupClickListener(this))
        onChildUpdated(parentLine.childes.last())
    }

    override fun onChildUpdated(child: Line) {
        (findCachedView(R.id.line_edit_translation) as TextView?)?.text = child.words
    }
}
