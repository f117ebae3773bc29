/*
 * Scans one file through the media scanner: the constructor connects using the application
 * context, the connected callback requests the scan, and completion disconnects. An empty or null
 * path skips the scan.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Scans an individual file and disconnects when the scan is finished.
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;
    public final String filePath;

    public SingleMediaScanner(final Context context, final String filePath) {
        this.filePath = filePath;
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
        this.connection.connect();
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type leaves the type to the scanner.
        if (!TextUtils.isEmpty(filePath)) {
            connection.scanFile(filePath, null);
        }
    }
}
