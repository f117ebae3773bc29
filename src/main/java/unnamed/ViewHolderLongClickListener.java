/*
 * Turns a long press on an item into the start of a drag. If the adapter has a drag listener, the
 * holder becomes the adapter's drag holder and startDrag is called; without one nothing happens.
 * The method returns false, so the long press is reported as not consumed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderLongClickListener implements View.OnLongClickListener {
    public final BaseItemAdapter owner;
    public final ItemViewHolder viewHolder;

    public ViewHolderLongClickListener(BaseItemAdapter playlistFragment, ItemViewHolder viewHolder) {
        this.owner = playlistFragment;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        BaseItemAdapter adapter = owner;
        RecyclerView.ViewHolder holder = viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$viewHolder");
        if (adapter.onDragClickListener != null) {
            adapter.dragHolder = holder;
            adapter.startDrag();
            Intrinsics.checkNotNull(adapter.onDragClickListener);
            Intrinsics.checkNotNullExpressionValue(view, "v");
            // the listener callback does nothing beyond checking its arguments
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(holder, "holder");
        }
        return false;
    }
}
