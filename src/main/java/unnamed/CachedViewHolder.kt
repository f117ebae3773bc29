/*
 * A RecyclerView holder that caches findViewById results by view id in a SparseArray, so repeat
 * lookups during binding skip the view-tree search.
 */
package unnamed

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CachedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    fun <T : View> getView(id: Int): T {
        var view = views[id]
        if (view == null) {
            view = itemView.findViewById<View>(id)
            views.put(id, view)
        }
        return view as T
    }

    /**
     * Uses the same cached lookup as getView but returns null when the id is absent; an absent
     * view is searched for again on each call.
     */
    fun <T : View> findViewOrNull(id: Int): T? {
        var view = views[id]
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        return view as? T
    }
}
