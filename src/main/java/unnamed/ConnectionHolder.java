/*
 * Shares one proxy cache session per key among concurrent client requests, using a reference
 * count. serve creates the session on demand under the holder's lock, counts itself in, lets the
 * session process the request, and then releases. The release that brings the count to zero shuts
 * the session down and clears it, so the next request builds a fresh one. Session results go
 * through MainThreadDispatcher, which moves them onto the main looper and passes them to every
 * registered listener, tagged with the holder's key.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionHolder {
    public final String key;
    public final CacheConfig config;
    /**
     * Number of serve calls currently using the session; it is incremented and decremented only
     * while holding this holder's monitor.
     */
    public final AtomicInteger refCount = new AtomicInteger(0);
    /**
     * Copy-on-write, so listeners can be added from other threads while handleMessage iterates
     * over a snapshot on the main thread.
     */
    public final List<FileResultListener> listeners = new CopyOnWriteArrayList<>();
    public final FileResultListener dispatcher;
    /**
     * Volatile because serve reads it for processRequest outside the lock.
     */
    public volatile ProxyCacheSession connection;

    public static final class MainThreadDispatcher extends Handler implements FileResultListener {
        public final String key;
        public final List<FileResultListener> listeners;

        public MainThreadDispatcher(String key, List<FileResultListener> listeners) {
            super(Looper.getMainLooper());
            this.key = key;
            this.listeners = listeners;
        }

        @Override
        public void onFileResult(File file, String url, int result) {
            // The url argument is dropped; handleMessage reports the holder's key in its place.
            // The file and the result code travel in obj and arg1.
            Message message = obtainMessage();
            message.arg1 = result;
            message.obj = file;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message message) {
            // Runs on the main looper, so listeners are always called on the main thread.
            for (FileResultListener listener : listeners) {
                listener.onFileResult((File) message.obj, key, message.arg1);
            }
        }
    }

    public ConnectionHolder(String key, CacheConfig config) {
        this.key = Objects.requireNonNull(key);
        this.config = Objects.requireNonNull(config);
        this.dispatcher = new MainThreadDispatcher(key, listeners);
    }

    /**
     * The disk file lives under cacheRoot, named by fileNameGenerator from the key, and both the
     * source and the file are keyed by the same string.
     */
    public final ProxyCacheSession createConnection() throws CacheProxyException {
        String key = this.key;
        SourceInfoStore storage = this.config.sourceInfoStorage;
        HeaderProvider headers = this.config.headerInjector;
        HttpSource source = new HttpSource(key, storage, headers);
        CacheConfig config = this.config;
        String key2 = this.key;
        String fileName = config.fileNameGenerator.generate(key2);
        File cacheRoot = config.cacheRoot;
        File file = new File(cacheRoot, fileName);
        DiskUsagePolicy diskUsage = this.config.diskUsage;
        DiskCacheFile cache = new DiskCacheFile(file, diskUsage);
        ProxyCacheSession connection = new ProxyCacheSession(source, cache);
        connection.listener = dispatcher;
        return connection;
    }

    /**
     * Blocks for the whole request; IOException and CacheProxyException from the session reach the
     * caller only after release has run.
     */
    public void serve(ClientRequest request, Socket socket) throws IOException, CacheProxyException {
        // Creation and the increment happen under the same lock as release, so concurrent requests
        // share one session and a last release can't shut it down between the two.
        synchronized (this) {
            connection = (connection == null) ? createConnection() : connection;
            refCount.incrementAndGet();
        }
        try {
            // The finally-release always pairs with the increment above, even when processRequest
            // throws.
            connection.processRequest(request, socket);
        } finally {
            release();
        }
    }

    public final synchronized void release() {
        if (refCount.decrementAndGet() <= 0) {
            connection.shutdown();
            connection = null;
        }
    }
}
