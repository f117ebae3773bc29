/*
 * Closeable store of cookie entries per request URL; both calls take a continuation handle that
 * receives the completion or the entry list.
 */
package unnamed;

import java.io.Closeable;
import java.util.List;

public interface ItemStore extends Closeable {

    Object putItem(RequestUrl url, CookieEntry cookieBean, ResumeHandle<? super UnitValue> continuation);

    Object getItems(RequestUrl url, ResumeHandle<? super List<CookieEntry>> continuation);
}
