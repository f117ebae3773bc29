/*
 * A Callable that opens a raw resource by id and passes the stream to
 * AnimationLoader.loadFromStream under the label rawRes_ followed by the id.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.concurrent.Callable;

public final class RawResourceLoader implements Callable {
    public final Context context;
    public final int resId;

    public RawResourceLoader(Context context, int rawRes) {
        this.context = context;
        this.resId = rawRes;
    }

    @Override
    public Object call() {
        LoadResult result;
        try {
            result = AnimationLoader.loadFromStream(context.getResources().openRawResource(resId), "rawRes_" + resId);
        } catch (Resources.NotFoundException e) {
            result = new LoadResult<>(e);
        }
        return result;
    }
}
