/*
 * Drag-only reordering for a RecyclerView whose adapter keeps its items in the list field d.
 * ItemTouchHelper first asks getMovementFlags which directions a held item may move in, then calls
 * onMove for each step of the drag. onMove reorders d and tells the adapter, so data and display
 * stay in step. onSelectedChanged and clearView report the start and end of a drag to the optional
 * callbacks. When isLastFixed is set, the final item can neither be dragged nor be a drop target,
 * so it stays last.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lxj.topeasyadapter.TopEasyAdapter
import java.util.Collections

class DragItemCallback(
    private val recyclerView: RecyclerView,
    private val isLastFixed: Boolean,
    private val onDragStart: (() -> Unit)?,
    private val onDragEnd: (() -> Unit)?
) : ItemTouchHelper.Callback() {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = this.recyclerView.adapter ?: return false
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // Refusing a drop onto the last slot keeps the pinned item in place, since nothing can
        // move past it.
        if (isLastFixed && toPosition == adapter.itemCount - 1) {
            return false
        }

        // Adjacent swaps shift the item one slot per step. For example, moving from 1 to 4 swaps
        // (1,2), (2,3) and (3,4), so the item lands at 4 and the old 2 to 4 move up by one.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap((this.recyclerView.adapter as TopEasyAdapter<*>).d, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap((this.recyclerView.adapter as TopEasyAdapter<*>).d, i, i - 1)
            }
        }

        // This moves the rows on screen to match the reordered list without rebinding them.
        recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)

        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        onDragEnd?.invoke()
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val adapter = this.recyclerView.adapter ?: return 0
        // A pinned last item gets no drag directions, so it cannot be picked up.
        val dragFlags = if (isLastFixed && viewHolder.adapterPosition == adapter.itemCount - 1) {
            0
        } else {
            if (recyclerView.layoutManager is GridLayoutManager) {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            } else {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
        }
        return makeMovementFlags(dragFlags, 0) // only drag, no swipe
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // swiping is not enabled
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != 0) onDragStart?.invoke()
    }
}
