/*
 * Shows a list of strings as plain rows built in code, one TextView per row with no layout file.
 * The list is held as given and read again on every count and bind, so a caller that changes it
 * must notify the adapter. A tap reports the row's position and title to the listener, which may
 * be set or replaced at any time after construction.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The rows of a popup menu: one line of text per title; a tap goes to listener. */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.TitleHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, String title);
    }

    public final Context context;
    public final List<String> titles;
    public OnItemClickListener listener;

    public MenuAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Padding is in dp: with density 2 a row gets 32 px left and right and 20 px above and
        // below.
        float density = parent.getResources().getDisplayMetrics().density;
        int h = (int) (16 * density);
        int v = (int) (10 * density);
        text.setPadding(h, v, h, v);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TitleHolder(text);
    }

    @Override
    public void onBindViewHolder(final TitleHolder holder, int position) {
        final String title = titles.get(position);
        holder.text.setText(title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not when it is bound, so it stays
                // right after rows move. NO_POSITION, given while the row is being removed, drops
                // the tap.
                int pos = holder.getBindingAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos, titles.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TitleHolder(TextView itemView) {
            super(itemView);
            this.text = itemView;
        }
    }
}
