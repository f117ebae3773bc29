package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lxj.topeasyadapter.TopEasyAdapter

/** Shows data in recyclerView, one layoutId row per item filled by renderItem; the list is copied so drags can reorder it. */
fun <T> bindData(
    recyclerView: RecyclerView,
    data: List<T>,
    layoutId: Int,
    renderItem: (TopEasyAdapter.ItemHolder, T, Int) -> Unit
): TopEasyAdapter<T> {
    val adapter = object : TopEasyAdapter<T>(ArrayList(data), layoutId) {
        override fun bind(holder: TopEasyAdapter.ItemHolder, item: T, position: Int) {
            renderItem(holder, item, position)
        }
    }
    recyclerView.adapter = adapter
    return adapter
}

/** Calls onItemClick(view, position) when a row of recyclerView is clicked. */
fun setItemListener(recyclerView: RecyclerView, onItemClick: (View, Int) -> Unit) {
    recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                val position = recyclerView.getChildAdapterPosition(view)
                if (position != RecyclerView.NO_POSITION) onItemClick(view, position)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnClickListener(null)
        }
    })
}
