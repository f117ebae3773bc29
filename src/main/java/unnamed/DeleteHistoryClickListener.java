/*
 * Asks the user to confirm before the browser history deletes its selected rows. A confirmation
 * goes to a HistoryDeleteCallback made for the same fragment.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.ui.search.history.SearchHistoryFragment;

/** "Delete" in the batch bar of the browser history: asks, then deletes the selected rows. */
public final class DeleteHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryFragment fragment;

    public DeleteHistoryClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The confirm text is the tip's message. The other arguments are left to the factory's
        // defaults.
        TipDialogFragment dialog = TipDialogFragment.Companion.newInstance$default(TipDialogFragment.Companion, "删除选中的记录?", null, null, false, 14);
        // The callback is made before the dialog shows, so the anonymous listener can capture it
        // as a final local.
        final HistoryDeleteCallback callback = new HistoryDeleteCallback(fragment);
        dialog.listener = new TipDialogFragment.TipListener() {
            @Override
            public void onConfirm() {
                // Only a confirmation reaches the callback, and it reaches it as a checked change
                // with true.
                callback.onTipChanged(true);
            }

            @Override
            public void onTipChanged(boolean checked) {
            }
        };
        // The child fragment manager ties the dialog to the history fragment's lifecycle.
        dialog.show(fragment.getChildFragmentManager(), "TipDialogFragment");
    }
}
