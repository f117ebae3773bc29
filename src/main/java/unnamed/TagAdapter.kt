package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.mpp.model.UserTag
import com.google.android.material.chip.Chip

/**
 * The user's tags as checkable chips; ticking or unticking one sets its checked flag and tells
 * onCheckedChange.
 */
class TagAdapter(private val context: Context, private val onCheckedChange: (UserTag) -> Unit) :
    BaseListAdapter<UserTag, TagAdapter.TagHolder>(DIFF) {

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<UserTag>() {
            override fun areItemsTheSame(oldItem: UserTag, newItem: UserTag) = oldItem.tag == newItem.tag

            // The list is submitted again after checked flags change in place, so contents are
            // never taken as unchanged.
            override fun areContentsTheSame(oldItem: UserTag, newItem: UserTag) = false
        }
    }

    class TagHolder(val chip: Chip) : RecyclerView.ViewHolder(chip)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val chip = Chip(context)
        chip.isCheckable = true
        chip.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TagHolder(chip)
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val tag = getItem(position)
        holder.chip.setOnCheckedChangeListener(null)
        holder.chip.text = tag.tag
        holder.chip.isChecked = tag.checked
        holder.chip.setOnCheckedChangeListener { _, isChecked ->
            tag.checked = isChecked
            onCheckedChange(tag)
        }
    }
}
