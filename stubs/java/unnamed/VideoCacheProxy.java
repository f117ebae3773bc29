// Stand-in for AndroidVideoCache's HttpProxyCacheServer (videocache is not served): a local HTTP proxy that caches videos.
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves http://127.0.0.1:port/ENCODED_URL: a cached address from its cache file, any other from
 * the network, passed through while a full (non-range) answer is also written to the cache. A
 * download that completes becomes the cache file, and the folder is trimmed to its limit.
 */
public class VideoCacheProxy {
    private static final String TAG = "VideoCacheProxy";

    public final CacheConfig config;
    public final int port;
    private final ServerSocket serverSocket;
    private final ExecutorService clients = Executors.newCachedThreadPool();

    /** The second argument is not used. */
    public VideoCacheProxy(CacheConfig config, Object unused) {
        this.config = config;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        port = serverSocket.getLocalPort();
        config.cacheRoot.mkdirs();
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, TAG);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                clients.submit(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                });
            } catch (IOException e) {
                Log.w(TAG, "accept failed", e);
            }
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            long rangeStart = -1;
            String header;
            while ((header = reader.readLine()) != null && !header.isEmpty()) {
                String lower = header.toLowerCase(Locale.US);
                if (lower.startsWith("range:") && lower.contains("bytes=")) {
                    String spec = lower.substring(lower.indexOf("bytes=") + 6).trim();
                    int dash = spec.indexOf('-');
                    rangeStart = Long.parseLong(dash >= 0 ? spec.substring(0, dash) : spec);
                }
            }
            String[] parts = requestLine.split(" ");
            String url = URLDecoder.decode(parts[1].substring(1), "utf-8");
            File cacheFile = config.generateCacheFile(url);
            OutputStream out = socket.getOutputStream();
            if (cacheFile.exists()) {
                serveFile(cacheFile, rangeStart, out);
                config.diskUsage.touch(cacheFile);
            } else {
                serveRemote(url, cacheFile, rangeStart, out);
            }
            out.flush();
        } catch (Exception e) {
            Log.w(TAG, "serving failed", e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void serveFile(File file, long rangeStart, OutputStream out) throws IOException {
        long length = file.length();
        long start = Math.max(rangeStart, 0);
        StringBuilder headers = new StringBuilder(rangeStart >= 0 ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        headers.append("Accept-Ranges: bytes\r\n").append("Content-Length: ").append(length - start).append("\r\n");
        if (rangeStart >= 0) {
            headers.append("Content-Range: bytes ").append(start).append('-').append(length - 1).append('/').append(length).append("\r\n");
        }
        out.write(headers.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private void serveRemote(String url, File cacheFile, long rangeStart, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> entry : config.headerInjector.addHeaders(url).entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        if (rangeStart >= 0) {
            connection.setRequestProperty("Range", "bytes=" + rangeStart + "-");
        }
        int code = connection.getResponseCode();
        long length = connection.getContentLengthLong();
        String mime = connection.getContentType();
        StringBuilder headers = new StringBuilder("HTTP/1.1 ").append(code).append(code == 206 ? " PARTIAL CONTENT" : " OK").append("\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            headers.append("Content-Length: ").append(length).append("\r\n");
        }
        if (mime != null) {
            headers.append("Content-Type: ").append(mime).append("\r\n");
        }
        String contentRange = connection.getHeaderField("Content-Range");
        if (contentRange != null) {
            headers.append("Content-Range: ").append(contentRange).append("\r\n");
        }
        out.write(headers.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        // Only a whole answer can become the cache file.
        boolean caching = code == 200;
        if (caching) {
            config.sourceInfoStorage.put(url, length, mime);
        }
        // In this class the partial file is started afresh on each uncached request and is deleted
        // at the end unless the whole body arrived, and a range request is passed through without
        // caching. AndroidVideoCache instead keeps its .download file between requests, appends to
        // it from its current end and serves the part already cached from that file.
        File partFile = new File(cacheFile.getPath() + ".download");
        long copied = 0;
        try (InputStream in = connection.getInputStream();
             FileOutputStream part = caching ? new FileOutputStream(partFile) : null) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (part != null) {
                    part.write(buffer, 0, read);
                }
                copied += read;
                out.write(buffer, 0, read);
            }
        } finally {
            connection.disconnect();
            if (caching && (length < 0 || copied == length) && partFile.renameTo(cacheFile)) {
                config.diskUsage.touch(cacheFile);
            } else if (partFile.exists()) {
                partFile.delete();
            }
        }
    }

    /** Whether the address is fully cached. */
    public boolean isCached(String url) {
        return config.generateCacheFile(url).exists();
    }

    /** Stops the server; addresses of this proxy stop answering. */
    public void shutdown() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        clients.shutdownNow();
    }
}
