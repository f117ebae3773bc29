package unnamed;

import android.view.View;

import cn.dortaza.mpp.model.BrowserHistory;

/** A long press on a browser history row starts selection mode with that row. */
public final class HistoryItemLongClickListener implements View.OnLongClickListener {
    public final BrowserHistoryAdapter adapter;
    public final BrowserHistory history;

    public HistoryItemLongClickListener(BrowserHistoryAdapter adapter, BrowserHistory history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.onItemLongClick.invoke(history, view);
        return true;
    }
}
