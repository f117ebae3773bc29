/*
 * Keeps its items in an AsyncListDiffer. The differ compares each submitted list with the current
 * one on a background thread and dispatches the row changes to this adapter. getItem, getItems and
 * getItemCount all read the differ's current list.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list adapter whose items come through an AsyncListDiffer (submit a list to differ). */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final AsyncListDiffer<T> differ;

    public BaseListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        this.differ = new AsyncListDiffer<>(this, diffCallback);
    }

    public T getItem(int position) {
        return differ.getCurrentList().get(position);
    }

    public List<T> getItems() {
        return differ.getCurrentList();
    }

    @Override
    public int getItemCount() {
        // Keeps returning the old size until the diff of a newly submitted list finishes.
        return differ.getCurrentList().size();
    }
}
