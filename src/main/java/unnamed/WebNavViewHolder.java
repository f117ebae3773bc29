package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;

/** Row of the web shortcut list: icon, title and a delete button for the user's own entries. */
public final class WebNavViewHolder extends RecyclerView.ViewHolder {
    public final OsUtils osUtils;
    public final ImageView iconView;
    public final TextView titleView;
    public final ImageView deleteView;

    public WebNavViewHolder(View itemView, OsUtils osUtils) {
        super(itemView);
        this.osUtils = osUtils;
        this.iconView = itemView.findViewById(R.id.iv_nav_icon);
        this.titleView = itemView.findViewById(R.id.tv_nav_title);
        this.deleteView = itemView.findViewById(R.id.iv_nav_delete);
    }
}
