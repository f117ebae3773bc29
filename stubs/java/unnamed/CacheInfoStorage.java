// Stand-in for AndroidVideoCache's SourceInfoStorage (videocache is not served): what is known of each video address.
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Length and MIME type of each address the proxy fetched, kept while the app runs. */
public class CacheInfoStorage {
    private final Map<String, String[]> infos = new ConcurrentHashMap<>();

    public CacheInfoStorage(Context context) {
    }

    /** {length, mime} of the address, or null when it was not fetched yet. */
    public String[] get(String url) {
        return infos.get(url);
    }

    public void put(String url, long length, String mime) {
        infos.put(url, new String[]{String.valueOf(length), mime});
    }
}
