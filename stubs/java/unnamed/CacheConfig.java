// Stand-in for AndroidVideoCache's Config (videocache is not served): where and how the video proxy caches.
package unnamed;

import java.io.File;

public class CacheConfig {
    public final File cacheRoot;
    public final HashNameGenerator fileNameGenerator;
    public final LruUsageTracker diskUsage;
    public final CacheInfoStorage sourceInfoStorage;
    public final EmptyHeaderSource headerInjector;

    public CacheConfig(File cacheRoot, HashNameGenerator fileNameGenerator, LruUsageTracker diskUsage, CacheInfoStorage sourceInfoStorage, EmptyHeaderSource headerInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
        this.sourceInfoStorage = sourceInfoStorage;
        this.headerInjector = headerInjector;
    }

    /** The cache file of an address. */
    public File generateCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }
}
