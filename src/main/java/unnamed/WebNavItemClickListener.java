package unnamed;

import android.view.View;

import cn.dortaza.mpp.model.WebNavItem;

/** A tap on a web shortcut hands it to the adapter's onItemClick. */
public final class WebNavItemClickListener implements View.OnClickListener {
    public final WebNavAdapter adapter;
    public final WebNavItem item;

    public WebNavItemClickListener(WebNavAdapter adapter, WebNavItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.onItemClick.invoke(item);
    }
}
