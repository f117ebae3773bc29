// Stand-in for AndroidVideoCache's TotalSizeLruDiskUsage (videocache is not served).
package unnamed;

/** Keeps the video cache folder at most maxSize bytes. */
public class SizeLimitedDiskUsage extends LruUsageTracker {
    public final long maxSize;

    public SizeLimitedDiskUsage(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    protected boolean accept(long totalSize, int count) {
        return totalSize <= maxSize;
    }
}
