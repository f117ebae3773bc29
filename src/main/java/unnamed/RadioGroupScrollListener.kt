package unnamed

import android.view.View
import cn.dortaza.mpp.model.OptValue
import cn.dortaza.mpp.model.PopupItem
import com.lxj.topeasyadapter.TopEasyAdapter

/** Click on an image option: it becomes the item's value and is reported to the menu listener. */
class RadioGroupScrollListener(private val holder: RadioGroupViewHolder, private val item: PopupItem) :
        (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        val adapter = holder.recyclerView.adapter as? TopEasyAdapter<*> ?: return
        val option = adapter.d?.getOrNull(position) as? OptValue ?: return
        item.value = option.value
        adapter.notifyDataSetChanged()
        holder.listener?.onMenuSelected(item.name ?: "", option.value ?: "")
    }
}
