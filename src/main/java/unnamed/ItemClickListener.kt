package unnamed

import android.view.View
import cn.dortaza.mpp.model.PopupItem

/** Click on a plain popup menu action: reports the item's name (and value) to the menu listener. */
class ItemClickListener(private val holder: ItemViewHolder, private val item: PopupItem) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onMenuSelected(item.name ?: "", item.value ?: "")
    }
}
