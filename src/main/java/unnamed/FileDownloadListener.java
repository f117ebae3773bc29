package unnamed;

import java.io.File;

/** Callbacks of FileDownloadTask; the default one just logs the outcome. */
public class FileDownloadListener {
    public void onProgress(int percent) {
    }

    public void onSuccess(File file) {
        android.util.Log.i("FileDownload", "saved " + file.getAbsolutePath());
    }

    public void onFailed(Exception error) {
        android.util.Log.w("FileDownload", "download failed", error);
    }
}
