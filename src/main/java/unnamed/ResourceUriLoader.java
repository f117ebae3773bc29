/*
 * Turns android.resource URIs into bitmap resources. handles accepts only that scheme, and decode
 * loads a drawable resource for the URI from the resource cache, then converts it to a bitmap at
 * the requested width and height using the bitmap pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ResourceUriLoader implements ResourceDecoder {
    public final BitmapPool bitmapPool;
    public final ResourceCache resourceCache;

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        Uri uri = (Uri)source;
        Resource drawableResource = this.resourceCache.load(uri);
        Resource<Bitmap> result;
        // If the cache returns null, decode returns null instead of throwing.
        if (drawableResource == null) {
            result = null;
        } else {
            Drawable drawable = (Drawable)((DrawableResource)drawableResource).get();
            result = DrawableConverter.toBitmapResource(this.bitmapPool, drawable, width, height);
        }
        return result;
    }

    @Override
    public boolean handles(Object source, Options options) {
        return "android.resource".equals(((Uri)source).getScheme());
    }

    public ResourceUriLoader(ResourceCache resourceCache, BitmapPool bitmapPool) {
        super();
        this.resourceCache = resourceCache;
        this.bitmapPool = bitmapPool;
    }
}
