/*
 * Turns a picked Uri into a history item and saves it through the host. It reports acceptance only
 * when the save returns 0, and rejection for a null Uri or any other result.
 */
package unnamed;

import android.net.Uri;

public class UriResultListener implements Callback {
    public final PlayerHost host;

    public UriResultListener(PlayerHost host) {
        this.host = host;
    }

    @Override
    public void onResult(Object obj) {
        Uri uri = (Uri) obj;
        if (uri != null) {
            MediaRepository repository = this.host;
            String url = uri.toString();
            String tag = PlayerHost.TAG;
            HistoryItem item = repository.createHistoryItem(url);
            // When preferSecondaryUrl is true, primaryUrl is kept. When it is false, primaryUrl is
            // replaced by fallbackUrl.
            item.primaryUrl = PreferencesStore.preferSecondaryUrl() ? item.primaryUrl : item.fallbackUrl;
            if (this.host.saveHistoryItem(item, false) == 0) {
                this.host.onUriAccepted();
                return;
            }
        }
        this.host.onUriRejected();
    }
}
