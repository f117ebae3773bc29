/*
 * Downloads url on a background thread into the temp directory. The file is named after the last
 * segment of the URL's path. Progress percentages, the file or the error reach the listener on the
 * main thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into the temp directory (the app's cache dir on Android), named after the last
 * path segment, reporting progress and the result to the listener on the main thread.
 */
public class FileDownloadTask extends AsyncTask<String, Integer, File> {
    public final String url;
    public final FileDownloadListener listener;
    public Exception error;

    public FileDownloadTask(String url, FileDownloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    /**
     * The params of execute are ignored. The URL comes from the constructor.
     */
    @Override
    protected File doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A connect timeout of 15 s and a read timeout of 30 s, so a stalled server ends in a
            // failure instead of hanging.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // This is -1 when the server sends no length, and then no progress is published.
            long total = connection.getContentLengthLong();
            String name = new File(new URL(url).getPath()).getName();
            // An empty path or root path has no last segment, so a name is made from the current
            // time.
            if (name.isEmpty()) {
                name = "download_" + System.currentTimeMillis();
            }
            File target = new File(System.getProperty("java.io.tmpdir"), name);
            // An existing file of the same name is overwritten. Both streams close when the block
            // ends, even on failure.
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked before each write. Once cancelled, the task stops and returns null.
                    if (isCancelled()) {
                        return null;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // The percent is computed in long arithmetic, so large files do not
                        // overflow. For example, 4096 of 16384 bytes gives 25.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            return target;
        } catch (Exception e) {
            // Any failure, including a bad URL or an HTTP error thrown by getInputStream, is kept
            // for onPostExecute.
            error = e;
            return null;
        } finally {
            if (connection != null) {
                // Runs on success, failure and cancel alike.
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            listener.onSuccess(file);
        } else if (error != null) {
            listener.onFailed(error);
        }
    }
}
