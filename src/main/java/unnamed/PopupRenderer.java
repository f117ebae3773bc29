/*
 * Deprecated interface for registering with a Context, a Glide instance and a RequestCallback.
 */
package unnamed;

import android.content.Context;

@Deprecated
public interface PopupRenderer {
    void register(Context context, Glide glide, RequestCallback requestCallback);
}
