/*
 * Image disk cache factory: an LRU cache capped at 250 MiB (262,144,000 bytes).
 */
package unnamed;

import android.content.Context;

public final class ImageDiskCacheFactory extends DiskLruCacheFactory {
    public ImageDiskCacheFactory(Context context) {
        super(new CacheDirectory(context, "image_manager_disk_cache"), 250 * 1024 * 1024);
    }

}
