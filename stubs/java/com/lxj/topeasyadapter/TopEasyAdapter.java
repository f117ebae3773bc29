// Stand-in for TopEasyAdapter (com.lxj.topeasyadapter, not served): a RecyclerView adapter over
// the list d, each item shown in the layout layoutId and filled by bind().
package com.lxj.topeasyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class TopEasyAdapter<T> extends RecyclerView.Adapter<TopEasyAdapter.ItemHolder> {

    /** The items shown; drag-and-drop reorders this list in place. */
    public List<T> d;

    public final int layoutId;

    public TopEasyAdapter(List<T> data, int layoutId) {
        this.d = data;
        this.layoutId = layoutId;
    }

    /** Fills the row of item at position. */
    protected abstract void bind(ItemHolder holder, T item, int position);

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        bind(holder, d.get(position), position);
    }

    @Override
    public int getItemCount() {
        return d == null ? 0 : d.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }

        public <V extends View> V getView(int id) {
            return itemView.findViewById(id);
        }
    }
}
