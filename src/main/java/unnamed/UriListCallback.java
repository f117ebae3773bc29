/*
 * Turns each Uri in a result list into a history item added to the shared HistoryStore list, then
 * refreshes the host; a null or empty list shows the empty state instead.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public class UriListCallback implements Callback {
  public final HistoryListHost host;

  @Override public void accept(Object result) {
    List interceptors = (List) result;
    if (interceptors != null && interceptors.size() != 0) {
      for (int i = 0; i < interceptors.size(); i++) {
        Uri list2 = (Uri)interceptors.get(i);
        HistoryItem createHistoryItem = host.createHistoryItem(list2.toString());
        // When the alternate-source preference is off, primaryUrl is replaced by fallbackUrl.
        createHistoryItem.primaryUrl = PreferencesStore.useAlternateSource() ? createHistoryItem.primaryUrl : createHistoryItem.fallbackUrl;
        // Each add takes the HistoryStore class lock, which guards the shared items list.
        synchronized (HistoryStore.class) {
          HistoryStore.items.add(createHistoryItem);
        }
      }
      host.refreshItems();
    } else {
      this.host.showEmptyState();
    }
  }


  public UriListCallback(HistoryListHost listHost) {
    host = listHost;
  }

}
