/*
 * Extends the download task listener with a completion callback and with progress reports in bytes
 * for a named item.
 */
package unnamed;

public interface DownloadListener extends DownloadTask2.Listener{

    void onComplete();

    void onProgress(DownloadTask2 task, String name, long currentBytes, long totalBytes);
}
