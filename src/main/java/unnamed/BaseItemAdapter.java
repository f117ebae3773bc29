package unnamed;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows can be dragged to reorder: a long press on a row
 * (ViewHolderLongClickListener) starts the drag, but only when onDragClickListener is set.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnDragClickListener onDragClickListener;
    /** Attached to the list by the owner; startDrag hands it the pressed row. */
    public ItemTouchHelper itemTouchHelper;
    /** The row pressed last. */
    public RecyclerView.ViewHolder dragHolder;

    public void startDrag() {
        if (itemTouchHelper != null && dragHolder != null) {
            itemTouchHelper.startDrag(dragHolder);
        }
    }

    public interface OnDragClickListener {
        void onDragClick(View view, RecyclerView.ViewHolder holder);
    }
}
