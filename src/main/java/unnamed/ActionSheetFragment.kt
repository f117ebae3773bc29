package unnamed

import android.os.Bundle
import cn.dortaza.android.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Settings: picks the language of the app itself. The first item follows the system; the others
 * are LocaleHelper's indexes 0 to 11. The activity is recreated to show the new language.
 */
class ActionSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val title = TextView(context)
        title.setText(R.string.choose_app_language)
        title.textSize = 17f
        title.setPadding(pad, pad, pad, pad)
        list.addView(title)
        context.resources.getStringArray(R.array.app_languages).forEachIndexed { position, name ->
            val item = TextView(context)
            item.text = name
            item.textSize = 15f
            item.setPadding(pad, pad, pad, pad)
            item.setOnClickListener {
                val activity = requireActivity()
                // Position 0 (follow the system) is LocaleHelper's negative index.
                LocaleHelper.setAppLocale(activity.applicationContext, position - 1)
                dismiss()
                activity.recreate()
            }
            list.addView(item)
        }
        return list
    }
}
