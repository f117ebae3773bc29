/*
 * Shows a fixed list of values as rows of one layout. onCreateViewHolder inflates a row, wraps it
 * in a CachedViewHolder and installs its click listener. The bind callbacks fetch the value at the
 * position and pass it to the subclass. Updates that carry payloads go to
 * bindViewHolderWithPayloads instead of a full bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A list adapter over values: every row is layoutRes, bound by bindViewHolder. itemClick, when
 * set, is called with (values, holder, position) on a row click.
 */
public abstract class BaseBindingAdapter<T> extends RecyclerView.Adapter<CachedViewHolder> {
    /**
     * Read on every bind and every count. Rows match it only after the matching notify calls.
     */
    public final List<? extends T> values;
    public final int layoutRes;
    /**
     * Read at click time, so it can be set after rows exist; while it is null, clicks do nothing.
     */
    public Function3<List<? extends T>, RecyclerView.ViewHolder, Integer, Unit> itemClick;

    public BaseBindingAdapter(List<? extends T> values, int layoutRes) {
        this.values = values;
        this.layoutRes = layoutRes;
    }

    public abstract void bindViewHolder(CachedViewHolder holder, T item, int position);

    public abstract void bindViewHolderWithPayloads(CachedViewHolder holder, T item, int position, List payloads);

    @NonNull
    @Override
    public CachedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        CachedViewHolder holder = new CachedViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is looked up at click time rather than captured, so it stays correct
            // after items move. NO_POSITION, for a row being removed or a pending layout, is
            // skipped.
            int position = holder.getAdapterPosition();
            if (itemClick != null && position != RecyclerView.NO_POSITION) {
                itemClick.invoke(values, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CachedViewHolder holder, int position) {
        bindViewHolder(holder, values.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull CachedViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, so it takes the plain bind path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindViewHolderWithPayloads(holder, values.get(position), position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }
}
