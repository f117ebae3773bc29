package unnamed;

import android.view.View;

import cn.dortaza.android.ui.search.suggestion.SearchSuggestionFragment;

/**
 * The delete icon of the keyword history: asks before clearing it. Ticking the box in the
 * dialog clears the history (SearchSuggestionCallback).
 */
public final class SearchSuggestionClickListener implements View.OnClickListener {
    public final SearchSuggestionFragment fragment;

    public SearchSuggestionClickListener(SearchSuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TipDialogFragment dialog = TipDialogFragment.Companion.newInstance$default(TipDialogFragment.Companion, "清空搜索历史?", null, null, true, 6);
        dialog.listener = new SearchSuggestionCallback(fragment);
        dialog.show(fragment.getChildFragmentManager(), "TipDialogFragment");
    }
}
