// Stands in for EasyHttp's content-type constants (EasyHttp is not served): the types the
// request bodies of the app fall back to.
package unnamed;

import okhttp3.MediaType;

public final class MediaTypes {
    /** Unknown binary content. */
    public static final MediaType DEFAULT = MediaType.parse("application/octet-stream");

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private MediaTypes() {
    }
}
