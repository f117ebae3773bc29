/*
 * Callback reporting how many bytes have been read out of the total content length.
 */
package unnamed;

public interface ProgressListener{

	void onProgress(long bytesRead, long contentLength);
}
