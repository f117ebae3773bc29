/*
 * Empty type whose nested Creator builds one from a context, request and parameters, possibly
 * throwing LoadException.
 */
package unnamed;

import android.content.Context;

public interface ProcessorFactory {
    public interface Creator {
        ProcessorFactory create(Context context, CacheRequest request, RequestParams params) throws LoadException;
    }
}
