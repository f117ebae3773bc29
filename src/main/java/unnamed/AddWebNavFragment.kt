package unnamed

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import cn.dortaza.android.R

/**
 * Page "AddWebNav": adds a web shortcut, or edits the one whose id is the "id" argument (its
 * "title" and "url" arguments fill the fields). NavSaveClickListener saves it.
 */
class AddWebNavFragment : BaseFragment() {

    /** The shortcut being edited, or null for a new one. */
    @JvmField
    val idArg: Lazy<String?> = lazy { getStringParam("id") }

    override fun getLayoutId(): Int = R.layout.fragment_add_web_nav

    override fun getPageName(): String = "AddWebNav"

    override fun initViews() {
        val view = requireView()
        getStringParam("title")?.let { view.findViewById<AppCompatEditText>(R.id.tv_title).setText(it) }
        getStringParam("url")?.let { view.findViewById<AppCompatEditText>(R.id.tv_url).setText(it) }
        view.findViewById<View>(R.id.btn_save_nav).setOnClickListener(NavSaveClickListener(this))
    }

    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    fun getPopupConfigStore(): PopupConfigStore = PopupConfigStore(requireContext())

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
