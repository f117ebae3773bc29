package unnamed

import android.widget.ImageView
import android.widget.TextView
import cn.dortaza.android.R
import cn.dortaza.mpp.model.OptValue
import com.bumptech.glide.Glide
import com.lxj.topeasyadapter.TopEasyAdapter

/** Fills one image option of the grid (view_select_item); the option equal to the row's value is selected. */
class RadioGroupItemListener(private val holder: RadioGroupViewHolder) :
        (TopEasyAdapter.ItemHolder, OptValue, Int) -> Unit {
    override fun invoke(itemHolder: TopEasyAdapter.ItemHolder, option: OptValue, position: Int) {
        val icon = itemHolder.getView<ImageView>(R.id.iv_select_icon)
        itemHolder.getView<TextView>(R.id.tv_select_title).text = option.name
        if (option.icon.isNullOrEmpty()) icon.setImageDrawable(null)
        else Glide.with(icon).load(option.icon).into(icon)
        itemHolder.itemView.isSelected = option.value == holder.popupItem?.value
    }
}
