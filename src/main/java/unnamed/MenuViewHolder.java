/*
 * View holder for a popup menu row that looks up its container and title views once at
 * construction and keeps the action listener passed in with the row.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.popup.MenuPopupView;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public final MenuPopupView.OnMenuActionListener listener;
    public final LinearLayout container;
    public final TextView titleView;

    public MenuViewHolder(View itemView, MenuPopupView.OnMenuActionListener listener) {
        super(itemView);
        this.listener = listener;
        // The row layout needs R.id.container as a LinearLayout and R.id.title as a TextView; a
        // view of another type throws ClassCastException.
        View findViewById = itemView.findViewById(R.id.container);
        this.container = (LinearLayout) findViewById;
        View findViewById2 = itemView.findViewById(R.id.title);
        this.titleView = (TextView) findViewById2;
    }

    public TextView getTitle() {
        return titleView;
    }

    /** The row the option buttons go into. */
    public LinearLayout getLayoutVoicesContainer() {
        return container;
    }
}
