package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import cn.dortaza.android.R

/** Page "SearchEngineNav": the kinds of search engines; each opens page "SearchEngine" for its type. */
class SearchEngineNavFragment : BaseFragment3() {

    override fun getLayoutId(): Int = R.layout.fragment_search_engine_nav

    override fun setupListeners() {
        val list = requireView().findViewById<LinearLayout>(R.id.ll_search_engine_types)
        for ((type, title) in listOf("web" to getString(R.string.search_engine_type_web), "word" to getString(R.string.search_engine_type_word))) {
            val item = TextView(requireContext())
            item.text = title
            item.textSize = 16f
            item.setPadding(48, 36, 48, 36)
            item.setOnClickListener {
                // Opened on top of this page, from the main navigator (the key names no page in its stack).
                getNavigator()?.navigateWithParams("SearchEngine", "mainActivity", mapOf("searchEngineType" to type), false)
            }
            list.addView(item)
        }
    }
}
