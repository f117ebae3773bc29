/*
 * Turns a picked list of Uris into history items on the host, or tells the host that nothing was
 * picked.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public class UriListHandler implements Callback {
    public final PlayerHost host;

    @Override
    public void onUrisSelected(Object object) {
        List list = (List) object;
        // A null or empty list counts as no selection.
        if (list != null && list.size() != 0) {
            int i = 0;
            while (i < list.size()) {
                MediaRepository repository = this.host;
                String uri = ((Uri) list.get(i)).toString();
                HistoryItem item = repository.createHistoryItem(uri);
                // Unless the preference says to keep it, primaryValue is overwritten with
                // secondaryValue.
                item.primaryValue = PreferencesStore.keepPrimaryValue() ? item.primaryValue : item.secondaryValue;
                synchronized (HistoryCache.class) {
                    HistoryCache.items.add(item);
                    i++;
                }
            }
            // onItemsAdded runs once, after every item is in the shared cache.
            MediaRepository repository = this.host;
            repository.onItemsAdded();
        } else {
            this.host.onNoSelection();
        }
    }

    public UriListHandler(PlayerHost playerHost) {
        this.host = playerHost;
    }
}
