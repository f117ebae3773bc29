// Stand-in for AndroidVideoCache's LruDiskUsage (videocache is not served): keeps the cache folder under its limit.
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A cache file that was used is touched (last modified now); then the least recently used files
 * are deleted until accept() holds for what is left. The work runs on one background thread.
 */
public abstract class LruUsageTracker {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Whether a cache of this total size and file count may stay. */
    protected abstract boolean accept(long totalSize, int count);

    public final class TouchTask implements Callable<Void> {
        public final File file;

        public TouchTask(File file) {
            this.file = file;
        }

        @Override
        public Void call() {
            touchInBackground(file);
            return null;
        }
    }

    public void touch(File file) {
        executor.submit(new TouchTask(file));
    }

    private void touchInBackground(File file) {
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
        File dir = file.getParentFile();
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        int count = files.length;
        for (File f : files) {
            if (accept(total, count)) {
                break;
            }
            long length = f.length();
            if (f.delete()) {
                total -= length;
                count--;
            }
        }
    }
}
