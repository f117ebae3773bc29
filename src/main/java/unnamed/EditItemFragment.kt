package unnamed

import androidx.appcompat.widget.AppCompatEditText
import cn.dortaza.android.R
import cn.dortaza.mpp.model.Line

/**
 * Edits a line (param "line"): its text (digest) and its first child's text (description).
 * Save hands the edited line to editItemFragmentListener.
 */
class EditItemFragment : BaseFragment3() {
    companion object {}

    /** Receives the edited line. */
    interface Listener {
        fun onItemEdited(item: Line)
    }

    @JvmField
    var editItemFragmentListener: Listener? = null

    val editingItem: Line by lazy {
        val line = params?.get("line") as? Line ?: Line()
        // The description is the first child's text, so there is always one.
        if (line.childes.isEmpty()) line.setChildes(listOf(Line()))
        line
    }

    override fun getLayoutResId(): Int = R.layout.fragment_edit_item

    override fun loadData() {
        (findCachedView(R.id.et_secretary_digest) as AppCompatEditText).setText(editingItem.words)
        (findCachedView(R.id.et_secretary_description) as AppCompatEditText).setText(editingItem.childes[0].words)
        findCachedView(R.id.edit_item_save)?.setOnClickListener(EditItemClickListener(this))
    }
}
