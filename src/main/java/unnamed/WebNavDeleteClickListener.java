package unnamed;

import android.view.View;

import cn.dortaza.mpp.model.WebNavItem;

/** The delete button of a web shortcut hands it and its position to onDeleteClick. */
public final class WebNavDeleteClickListener implements View.OnClickListener {
    public final WebNavAdapter adapter;
    public final WebNavItem item;
    public final int position;

    public WebNavDeleteClickListener(WebNavAdapter adapter, WebNavItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.onDeleteClick.invoke(item, position);
    }
}
