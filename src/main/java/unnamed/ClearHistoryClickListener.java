/*
 * A click shows a TipDialogFragment asking whether to clear the browsing history. Only confirming
 * calls the presenter's clearHistory, and changes to the tip checkbox are ignored.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.ui.search.history.SearchHistoryFragment;

/** "Clear" on the browser history page: asks, then deletes the whole history. */
public final class ClearHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryFragment fragment;

    public ClearHistoryClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TipDialogFragment dialog = TipDialogFragment.Companion.newInstance$default(TipDialogFragment.Companion, "清空浏览历史?", null, null, false, 14);
        dialog.listener = new TipDialogFragment.TipListener() {
            @Override
            public void onConfirm() {
                fragment.getPresenter().clearHistory();
            }

            @Override
            public void onTipChanged(boolean checked) {
            }
        };
        // Showing the dialog through the child fragment manager ties its lifetime to this page.
        dialog.show(fragment.getChildFragmentManager(), "TipDialogFragment");
    }
}
