/*
 * Tip-dialog listener for the search suggestion screen. When the tip changes, it clears stored
 * user data through the shared config holder, empties the fragment's keyword history and refreshes
 * the history list. onConfirm does nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.ui.search.suggestion.SearchSuggestionFragment;

public final class SearchSuggestionCallback implements TipDialogFragment.TipListener {
    public final SearchSuggestionFragment fragment;

    @Override
    public void onConfirm() {
    }

    public SearchSuggestionCallback(SearchSuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTipChanged(boolean shouldAsk) {
        ((UserDataDao) ((LazyConfigHolder) this.fragment.getSharedViewModel().configHolder.getValue()).lazyConfig.getValue()).clearUserData();
        SearchSuggestionFragment searchSuggestionFragment = this.fragment;
        // The list is emptied after the stored data is cleared, so the screen matches storage.
        searchSuggestionFragment.keyWordHistoryList.clear();
        RecyclerView.Adapter<?> adapter = searchSuggestionFragment.historyAdapter;
        // When the history adapter does not exist yet, the refresh is skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
