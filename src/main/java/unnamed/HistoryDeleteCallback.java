/*
 * Dialog callback that deletes the browser history entries marked selected. It collects them from
 * the fragment and deletes their ids through the repository's DAO. It then removes the same
 * objects from the fragment's in-memory list and refreshes the adapter. onConfirm does nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.ui.search.history.SearchHistoryFragment;
import cn.dortaza.mpp.model.BrowserHistory;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class HistoryDeleteCallback implements MessageDialog.TipListener {
    public final SearchHistoryFragment fragment;

    @Override
    public void onTipChanged(boolean checked) {
        Iterable histories = fragment.browserHistories;
        ArrayList arrayList = new ArrayList<>();
        // When nothing is selected, an empty id list is still passed to deleteByIds.
        for (Object obj : histories) {
            if (((BrowserHistory) obj).selected) {
                arrayList.add(obj);
            }
        }
        HistoryRepository repository = (HistoryRepository) fragment.getViewModel().historyRepository.getValue();
        // Presizes the id list to the number of selected entries; collectionSizeOrDefault uses 10
        // only for iterables without a known size.
        ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (BrowserHistory history : (ArrayList<BrowserHistory>) arrayList) {
            ids.add(history.id);
        }
        ((HistoryDao) repository.historyDao.getValue()).deleteByIds(ids);
        SearchHistoryFragment searchHistoryFragment = fragment;
        // Runs after the database delete, so if deleteByIds throws, the displayed list stays
        // unchanged.
        searchHistoryFragment.browserHistories.removeAll(arrayList);
        RecyclerView.Adapter adapter = searchHistoryFragment.browserHistoryAdapter;
        // With no adapter set, only the data list changes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfirm() {
    }

    public HistoryDeleteCallback(SearchHistoryFragment searchHistoryFragment) {
        this.fragment = searchHistoryFragment;
    }
}
