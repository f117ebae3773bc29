package unnamed;

/*
 * Builds an integer key from a prefix and a content id,
 * with a separate form for directories.
 * */
public class DiskCacheKeyer implements CacheKeyFactory {

    public int createCacheKey(String basePrefix, String contentId, boolean forDirectory) {
        String keyOrDirectory = forDirectory ?
                PathUtils.format("%sp%s@dir", basePrefix, contentId)
                :
                PathUtils.format("%sp%s", basePrefix, contentId);

        return PathUtils
                .normalizePath(keyOrDirectory)
                .hashCode();
    }
}
