/*
 * Copies bytes from a readable source into a random-access sink, resuming at the sink's current
 * length and reporting percentage progress. CopyTask.run does the copying; cancel sets a flag,
 * interrupts worker and closes the sink. Both take stateLock around sink access, so no write lands
 * after cancel has closed the sink. Every progress update also wakes any thread waiting on
 * progressLock.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask
{
	public final ReadableSource source;
	public final RandomAccessSource sink;
	
	public volatile Thread worker;
	public final Object progressLock = new Object();
	public final Object stateLock = new Object();
	/**
	 * Counts failures that CopyTask.run caught.
	 */
	public final AtomicInteger errorCount;
	public volatile boolean cancelled;
	/**
	 * -1 means no progress has been recorded yet, so the first valid percentage always counts as a
	 * change.
	 */
	public volatile int lastPercent = -1;
	
	public DownloadTask(ReadableSource source, RandomAccessSource sourceFile) {
		this.source = Objects.requireNonNull(source);
		this.sink = Objects.requireNonNull(sourceFile);
		this.errorCount = new AtomicInteger();
	}
	
	/**
	 * Percentage is partial/max times 100, truncated; for example 4096 of 16384 gives 25. A max of
	 * 0 counts as 100, and a negative max (unknown length) suppresses the callback but still
	 * records the value and notifies waiters.
	 */
	public final void publishProgress(long partial, long max) {
		int pct = (max == 0L) ? 100 : (int) ((float) partial / (float) max * 100.0F);
		boolean changed = pct != lastPercent;
		boolean valid = max >= 0L;
		if (valid && changed) {
			onProgress(pct);
		}
		lastPercent = pct;
		synchronized (progressLock) {
			progressLock.notifyAll();
		}
	}
	
	public final boolean isCancelled() {
		// Either an interrupt of the calling thread or a cancel() call counts as cancellation.
		return Thread.currentThread().isInterrupted() || cancelled;
	}
	
	public void onProgress(int percentage) {
		throw null;
	}
	
	/**
	 * The flag is set inside stateLock, so a copy loop that takes the lock next sees it before its
	 * next write.
	 */
	public void cancel() {
		synchronized (stateLock) {
			String msg = "Shutdown proxy for " + source;
			try {
				// clean up worker
				this.cancelled = true;
				if (worker != null) {
					worker.interrupt();
				}
				sink.close();
			} catch (CacheException ex) {
				if (ex instanceof CauseWrappedException) {
				}
			}
		}
	}
	
	public final void closeSource() {
		try {
			source.close();
		} catch (CacheException ir) {
			// Failures closing the source are wrapped with the source in the message and printed
			// rather than thrown.
			new CacheException("Error closing source " + source, ir).printStackTrace();
		}
	}
	
	public class CopyTask implements Runnable
	{
		private CopyTask() {
			// no-op
		}
		
		@Override
		public void run() {
			long curLen = 0L;
			long maxLen = -1L;
			
			try {
				// Determine where to start writing
				curLen = sink.length();
				source.open(curLen);
				maxLen = source.length();
				byte[] buf = new byte[8192]; // read buffer
				
				// Copy data from the source into the sink
				for (int read = source.read(buf); read != -1; read = source.read(buf)) {
					synchronized (stateLock) {
						if (isCancelled()) {
							return;
						}
						sink.write(buf, read);
					}
					
					curLen += (long) read;
					publishProgress(curLen, maxLen);
				}
				
				// We reached end of stream
				synchronized (stateLock) {
					if (!isCancelled() && sink.length() == source.length()) {
						sink.flush();
					}
				}
				
				lastPercent = 100;
				onProgress(lastPercent);
				return;
				
			} catch (Throwable ex) {
				errorCount.incrementAndGet();
				if (ex instanceof CauseWrappedException) {
				}
			} finally {
				closeSource();
				publishProgress(curLen, maxLen);
			}
		}
	}
}
