package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.R
import cn.dortaza.android.ui.popup.MenuPopupView
import cn.dortaza.mpp.model.PopupItem

/** Popup menu row with a title and a grid of image options (view_popup_menu_image). */
class RadioGroupViewHolder(
    itemView: View,
    val columns: Int,
    val listener: MenuPopupView.OnMenuActionListener? = null,
    val optionCallback: AppContext? = null,
    /** The page's menu items, updated after a drag; null when the menu keeps none. */
    var itemPresenter: ItemPresenter? = null
) : PopupMenuView(itemView) {

    /** The item bound last. */
    var popupItem: PopupItem? = null

    val title: TextView = itemView.findViewById(R.id.title)
    val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)

    /** The drag helper attached to recyclerView by the last bind; detached before the next one. */
    var touchHelper: ItemTouchHelper? = null

    override fun getPageService(): ItemPresenter? = itemPresenter
}
