package unnamed;

import android.view.View;

import cn.dortaza.mpp.model.BrowserHistory;

/** A tap on a browser history row: in selection mode it ticks the row, else it opens the page. */
public final class HistoryItemClickListener implements View.OnClickListener {
    public final BrowserHistoryAdapter adapter;
    public final BrowserHistory history;
    public final int position;

    public HistoryItemClickListener(BrowserHistoryAdapter adapter, BrowserHistory history, int position) {
        this.adapter = adapter;
        this.history = history;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectionMode) {
            history.selected = !history.selected;
            adapter.notifyItemChanged(position);
            return;
        }
        adapter.onItemClick.invoke(history, view);
    }
}
