/*
 * Builds the sheet's view in code: a vertical list whose first row is the title and whose other
 * rows are the options. A tap puts the option's index in a Bundle under KEY_INDEX, sends it as the
 * fragment result for REQUEST_KEY, then closes the sheet.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet listing options under a title (arguments "title" and "opts"); the picked index
 * goes back through the fragment manager under REQUEST_KEY.
 */
class OptionPickerSheet : BottomSheetDialogFragment() {

    companion object {
        const val REQUEST_KEY = "OptionPickerSheet"
        const val KEY_INDEX = "index"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val density = context.resources.displayMetrics.density
        // 16 dp in pixels, e.g. 48 at density 3.0; the list itself gets half of it above and
        // below.
        val pad = (16 * density).toInt()
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.setPadding(0, pad / 2, 0, pad / 2)
        val title = TextView(context)
        title.text = arguments?.getString("title").orEmpty()
        title.textSize = 17f
        title.setPadding(pad, pad, pad, pad)
        list.addView(title)
        // Missing arguments or a missing "opts" list give no option rows, so only the title shows.
        arguments?.getStringArrayList("opts").orEmpty().forEachIndexed { index, option ->
            val item = TextView(context)
            item.text = option
            item.textSize = 15f
            item.setPadding(pad, pad, pad, pad)
            item.setOnClickListener {
                // The index is the option's position in "opts", so the receiver maps it back to
                // the list it passed in.
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_INDEX to index))
                dismiss()
            }
            list.addView(item)
        }
        return list
    }
}
