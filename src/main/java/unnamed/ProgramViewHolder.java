package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;

/**
 * A program row: its title, its image, and the list of its sub-programs (rows of item_program
 * have the list, rows of item_program_child the image).
 */
public final class ProgramViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    public ProgramViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.title);
        this.imageView = itemView.findViewById(R.id.program_image);
        this.recyclerView = itemView.findViewById(R.id.program_children);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
