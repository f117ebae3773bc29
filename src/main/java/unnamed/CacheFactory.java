/*
 * One factory per process turns a url and optional request headers into an ExoPlayer media source.
 * getInstance builds it once from the application context. createMediaSource puts an http source
 * under a default data source, and when useCache is set it also wraps that in a cache data source.
 * Every cached source shares the one SimpleCache that getCache creates on first use.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.Map;

/** Builds the media sources of the video view: http with the given headers, through a disk cache when asked. */
public final class CacheFactory {

    /**
     * Set once under the class lock by getInstance; later calls ignore the context they pass.
     */
    private static CacheFactory instance;

    public final Context appContext;

    public SimpleCache cache;

    private CacheFactory(Context context) {
        // Only the application context is kept, so the singleton holds no reference to the
        // activity or page that first asked for it.
        this.appContext = context.getApplicationContext();
    }

    public static synchronized CacheFactory getInstance(Context context) {
        if (instance == null) {
            instance = new CacheFactory(context);
        }
        return instance;
    }

    public MediaSource createMediaSource(String url, Map<String, String> headers, boolean useCache) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        // With null or empty headers, the http factory keeps its default request properties.
        if (headers != null && !headers.isEmpty()) {
            http.setDefaultRequestProperties(headers);
        }
        DataSource.Factory upstream = new DefaultDataSource.Factory(appContext, http);
        DataSource.Factory factory = upstream;
        // FLAG_IGNORE_CACHE_ON_ERROR reads from upstream when the cache fails, rather than failing
        // playback.
        if (useCache) {
            factory = new CacheDataSource.Factory()
                    .setCache(getCache())
                    .setUpstreamDataSourceFactory(upstream)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        // A null url becomes an empty Uri instead of being passed to Uri.parse.
        Uri uri = Uri.parse(url == null ? "" : url);
        return new DefaultMediaSourceFactory(factory).createMediaSource(MediaItem.fromUri(uri));
    }

    // 512 MiB of video under the app's cache directory.
    public synchronized SimpleCache getCache() {
        // The cache is created lazily under this instance's lock, because only one SimpleCache may
        // use a directory at a time.
        if (cache == null) {
            File dir = new File(appContext.getCacheDir(), "exo-video-cache");
            // The least-recently-used evictor drops the oldest cached spans once the total passes
            // 536,870,912 bytes.
            cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024),
                    new StandaloneDatabaseProvider(appContext));
        }
        return cache;
    }
}
