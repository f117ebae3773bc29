/*
 * Shows popup menu entries in a RecyclerView, choosing one of three layouts from each item's
 * typeOrBtn string. Plain actions take one grid cell each. "radio_group" items render a row of
 * radio buttons, and "radio_group_image" items render a nested, draggable grid of options. Both
 * group kinds span the full row when the list uses a GridLayoutManager. The view type from
 * getItemViewType decides which holder onCreateViewHolder builds, and onBindViewHolder then
 * branches on that holder's class, so the two mappings must stay in step. The listener and
 * callback are passed to the holders unchanged.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.ui.popup.MenuPopupView
import cn.dortaza.mpp.model.PopupItem
import cn.dortaza.android.R
import unnamed.inflate as inflateView

class PopupAdapter(
    baseContext: Context,
    private val listener: MenuPopupView.OnMenuActionListener?,
    private val columns: Int,
    private val optionCallback: AppContext?
) : ListAdapter<PopupItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * These are the view type ids. radioGroupViewType builds a MenuViewHolder, and
     * radioGroupImageViewType builds a RadioGroupViewHolder.
     */
    private val defaultViewType = 2
    private val radioGroupViewType = 3
    private val radioGroupImageViewType = 4

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PopupItem> =
            object : DiffUtil.ItemCallback<PopupItem>() {
                override fun areItemsTheSame(oldItem: PopupItem, newItem: PopupItem): Boolean {
                    return false
                }

                override fun areContentsTheSame(oldItem: PopupItem, newItem: PopupItem): Boolean {
                    return false
                }
            }
    }

    /**
     * Any typeOrBtn other than the two group strings, including null, falls to defaultViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).typeOrBtn == "radio_group") {
            radioGroupViewType
        } else if (getItem(position).typeOrBtn == "radio_group_image") {
            radioGroupImageViewType
        } else {
            defaultViewType
        }
    }

    /**
     * This only takes effect with a GridLayoutManager. Default items take 1 span and group items
     * take spanCount, so with 4 columns four actions share a row while a group fills a whole row.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? GridLayoutManager)?.let { lm ->
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == defaultViewType) 1 else lm.spanCount
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The click listener and icon are reset on every bind, so a recycled holder keeps nothing
        // from its previous item; a null iconId clears the image.
        if (holder is ItemViewHolder) {
            holder.itemView.setOnClickListener(ItemClickListener(holder, item))
            holder.title.text = item?.title
            item?.iconId?.let { id ->
                holder.icon.setImageResource(id)
            } ?: run {
                holder.icon.setImageBitmap(null)
            }
        } else if (holder is MenuViewHolder) {
            holder.title.text = item.title
            // Holders are reused, so earlier radio buttons are removed before one button is added
            // per option text.
            holder.layoutVoicesContainer.removeAllViews()
            item.optValueText?.forEachIndexed { index, option ->
                (holder.layoutVoicesContainer.inflateView(R.layout.view_popup_menu_item) as RadioButton)
                    .apply {
                        text = option
                        // The option text doubles as the tag, and a button starts checked only
                        // when it equals the item's current value.
                        tag = option
                        isChecked = option == item.value
                        val param = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Margins in LayoutParams are in pixels, not dp.
                            marginStart = 20
                            marginEnd = 20
                        }
                        holder.layoutVoicesContainer.addView(this, param)
                        setOnClickListener(RadioItemClickListener(item, this, holder))
                    }
            }
        } else if (holder is RadioGroupViewHolder) {
            holder.popupItem = item
            holder.title.text = item.title
            // RecyclerView 设置网格布局管理器
            with(holder.recyclerView) {
                layoutManager = GridLayoutManager(context, holder.columns)
            }
            // Any helper from a previous bind is detached before a new one is attached, so a
            // recycled holder never has two drag helpers on the same list.
            holder.touchHelper?.attachToRecyclerView(null)
            ItemTouchHelper(
                DragItemCallback(
                    holder.recyclerView,
                    true,
                    RadioGroupItemTouchCallback(holder),
                    { UpdatePopupItemAction(holder, item).invoke() }
                )
            ).also { holder.touchHelper = it }.attachToRecyclerView(holder.recyclerView)

            // Only options with isVisible set are shown; a null list shows nothing.
            bindData(
                holder.recyclerView,
                item.optValueList?.filter { it.isVisible } ?: emptyList(),
                R.layout.view_select_item,
                renderItem = RadioGroupItemListener(holder)
            )

            setItemListener(
                holder.recyclerView,
                RadioGroupScrollListener(
                    holder,
                    item
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates its own layout; unknown view types get the same action-item layout
        // as defaultViewType.
        when (viewType) {
            radioGroupViewType -> {
                /**
                 * 菜单选项布局
                 */
                return MenuViewHolder(
                    parent.inflateView(
                        R.layout.view_popup_menu
                    ), listener
                )
            }

            radioGroupImageViewType -> {
                /**
                 * 菜单图片选项布局
                 */
                return RadioGroupViewHolder(
                    parent.inflateView(
                        R.layout.view_popup_menu_image
                    ), columns, listener = listener, optionCallback = optionCallback,
                )
            }

            defaultViewType -> {
                /**
                 * 默认选项布局
                 */
                return ItemViewHolder(
                    parent.inflateView(
                        R.layout.view_popup_action_item
                    ), listener
                )
            }

            else -> {
                /**
                 * 默认选项布局
                 */
                return ItemViewHolder(
                    parent.inflateView(
                        R.layout.view_popup_action_item
                    ), listener
                )
            }
        }
    }
}
