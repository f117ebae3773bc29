package unnamed;

import android.content.Context;

public interface ResultLoader {

    /**
     * Loads the resource at link and reports the outcome through callback.
     */
    void load(Context context, String link, ImageLoadCallback2 callback);

}
