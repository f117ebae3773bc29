package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** The word list's filter: how the saved words are ordered. The choice goes to listener. */
class WordDialogFragment : DialogFragment() {
    @JvmField
    var listener: FilterListener? = null

    /** Receives the chosen order ("time" or "word"). */
    interface FilterListener {
        fun onFilter(sort: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sorts = arrayOf("time", "word")
        return AlertDialog.Builder(requireContext())
            .setTitle("过滤")
            .setItems(arrayOf("按时间", "按字母")) { _, which -> listener?.onFilter(sorts[which]) }
            .setNegativeButton("取消", null)
            .create()
    }
}
