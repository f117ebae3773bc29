/*
 * Selection callback that takes the history item at the selected position, asks the host for that
 * item's position, and sets the host's hasSelection flag from the answer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public class ItemSelectionListener implements SelectionAdapter.SelectionCallback {
    public final Request host;
    public final HashSet selectedItems;

    public ItemSelectionListener(Request host, HashSet selectedItems) {
        this.host = host;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onTrackSelected(int position, int trackType, boolean isGroup, boolean isCheck) {
        ArrayList<HistoryItem> list = this.host.adapter.items;
        // An empty list or a position past the end leaves the flag untouched.
        if (list.size() == 0 || position >= list.size()) {
            return;
        }
        HistoryItem item = list.get(position);
        int index = this.host.findPosition(item, HistoryStore.getAll().contains(item));
        this.host.selectionState.hasSelection = index != -1;
    }
}
