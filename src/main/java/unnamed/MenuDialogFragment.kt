package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.ui.main.MainActivity
import cn.dortaza.mpp.model.PopupItem

/**
 * A dialog showing menu items as PopupAdapter rows; a chosen item opens its value as a url or a
 * screen and closes the dialog (MenuItemClickListener).
 */
class MenuDialogFragment : DialogFragment() {

    var items: List<PopupItem> = emptyList()

    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val columns = 4
        val adapter = PopupAdapter(requireContext(), MenuItemClickListener(this), columns, null)
        return RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, columns)
            this.adapter = adapter
            adapter.submitList(items)
        }
    }
}
