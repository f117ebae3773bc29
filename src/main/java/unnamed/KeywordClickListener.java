package unnamed;

import android.view.View;

import cn.dortaza.mpp.model.KeyWordHistory;

/** A tap on a keyword history entry: hands the entry and the row to the adapter's callback. */
public final class KeywordClickListener implements View.OnClickListener {
    public final KeywordHistoryAdapter adapter;
    public final KeyWordHistory history;

    public KeywordClickListener(KeywordHistoryAdapter adapter, KeyWordHistory history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        adapter.onDocumentClick.invoke(history, view);
    }
}
