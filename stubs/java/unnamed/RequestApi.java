// Stands in for EasyHttp's IRequestApi / IRequestHost (com.hjq.http, not served): what a request
// object tells the request builder about where it goes and which headers it carries.
package unnamed;

import java.util.Map;

public interface RequestApi {
    /** The host the path is appended to; by default the configured server (u83.h.a). */
    default String getHost() {
        return u83.h.a.f();
    }

    /** The path of the request on the host. */
    String getApi();

    /** The headers of a request sent with this method (upper case, e.g. "PUT"). */
    Map<String, String> getHeaders(String method);
}
