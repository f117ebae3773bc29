// Stand-in for AndroidVideoCache's EmptyHeadersInjector (videocache is not served): no extra request headers.
package unnamed;

import java.util.Collections;
import java.util.Map;

/** Headers added to the requests the video proxy makes for an address: none. */
public class EmptyHeaderSource {

    public Map<String, String> addHeaders(String url) {
        return Collections.emptyMap();
    }
}
