/*
 * Serves reads of one resource by switching among three sources: a reader for spans already stored
 * in a disk cache, a tee that writes upstream data into the cache while passing it on, and the
 * plain upstream source. open resolves the cache key and any stored redirect, works out how many
 * bytes remain, then calls openNextSource, which asks the cache for the span at readPosition and
 * opens the source that matches it. read advances readPosition, the per-span counter and
 * bytesRemaining, moves to the next source when a span ends, and while on upstream rechecks the
 * cache once readPosition passes checkCacheThreshold. Any failure while the cache reader is
 * current, and any cache exception, sets seenCacheError, which can make later opens bypass the
 * cache.
 */
package unnamed;

import android.net.Uri;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.butterflytv.rtmp_client.RtmpClient;

public final class CacheDataSource implements DataSource {
    /**
     * Request for the source that is open now, with position and length rewritten for the active
     * span; null between spans.
     */
    public DataSpec currentDataSpec;
    /**
     * Source that read pulls from: the cache reader, the cache-writing tee, upstream, or null when
     * nothing is open.
     */
    public DataSource currentDataSource;
    /**
     * Bytes taken from the current span; read compares it with currentDataSpec.length to tell an
     * early upstream end from a finished span.
     */
    public long currentSpanBytesRead;
    /**
     * Absolute offset in the resource of the next byte to deliver.
     */
    public long readPosition;
    /**
     * Bytes still owed for the whole request, or -1 while the length is unknown.
     */
    public long bytesRemaining;
    /**
     * Uncached (hole) span held while the tee fills it; closeCurrentSource releases it.
     */
    public CacheSpan lockedSpan;
    public boolean seenCacheError;
    /**
     * When true for this open, no span is requested and the remaining length starts unknown.
     */
    public boolean ignoreCache;
    /**
     * Bytes served by the cache reader, reported to the listener on close and then reset.
     */
    public long bytesReadFromCache;
    /**
     * readPosition at which read calls openNextSource with checkCache set; Long.MAX_VALUE turns
     * the recheck off.
     */
    public long checkCacheThreshold;

    public final DiskCacheWriter cache;
    public final DataSource cacheReadDataSource;
    public final DataSource cacheWriteDataSource;
    public final DataSource upstreamDataSource;
    public final boolean blockOnCache;
    public final boolean ignoreCacheOnError;
    public final boolean ignoreCacheForUnsetLength;
    public final CacheKeyFactory cacheKeyFactory;
    public final EventListener eventListener;

    public Uri uri;
    public DataSpec dataSpec;

    /**
     * Flag bits: 1 makes span lookups block, 2 bypasses the cache after a cache error, 4 bypasses
     * it when the request length is unset; flags 5, for example, sets blockOnCache and
     * ignoreCacheForUnsetLength. With no upstream, cache misses go to EmptyDataSource and nothing
     * is written to the cache.
     */
    public CacheDataSource(DiskCacheWriter cache, DataSource upstream, DataSource cacheRead, DataSink dataSink, CacheKeyFactory keyFactory, int flags, PriorityManager priorityManager, int priority, EventListener listener, CacheDataSourceMarker marker) {
        this.cache = cache;
        this.cacheReadDataSource = cacheRead;
        this.cacheKeyFactory = keyFactory != null ? keyFactory : PlainCacheKeyFactory.INSTANCE;
        this.blockOnCache = (flags & 1) != 0;
        this.ignoreCacheOnError = (flags & 2) != 0;
        this.ignoreCacheForUnsetLength = (flags & 4) != 0;
        if (upstream != null) {
            this.upstreamDataSource = upstream;
            // Upstream data reaches the cache only through this tee; with no sink, hole spans are
            // read straight from upstream.
            this.cacheWriteDataSource = dataSink != null ? new CacheWriteDataSink(upstream, dataSink) : null;
        } else {
            this.upstreamDataSource = EmptyDataSource.INSTANCE;
            this.cacheWriteDataSource = null;
        }
        this.eventListener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws InterruptedIOException, UnsupportedEncodingException, RtmpClient.RtmpIOException, AssetSource.AssetSourceException, RawResourceSource.RawResourceSourceException, ContentSource.ContentSourceException, UdpSource.UdpSourceException, DataReadException, MediaParseException, FileSource.FileSourceException {
        try {
            Objects.requireNonNull((PlainCacheKeyFactory) this.cacheKeyFactory);
            // The key falls back to the URI string, and the request is rebuilt with it so
            // openNextSource and read look up the same cache entry.
            String key = dataSpec.key;
            if (key == null) {
                key = dataSpec.uri.toString();
            }
            DataSpec.Builder builder = dataSpec.buildUpon();
            builder.key = key;
            DataSpec requestDataSpec = builder.build();
            this.dataSpec = requestDataSpec;
            // A redirect stored under "exo_redir" replaces the reported URI at once, but the
            // request itself keeps the original URI.
            byte[] redirectBytes = ((ContentMetadataImpl) cache.getContentMetadata(key)).metadata.get("exo_redir");
            String redirect = redirectBytes != null ? new String(redirectBytes, TextCharsets.UTF_8) : null;
            Uri redirectUri = redirect != null ? Uri.parse(redirect) : null;
            this.uri = redirectUri != null ? redirectUri : requestDataSpec.uri;
            this.readPosition = dataSpec.position;
            // reason 0 means a prior cache error, 1 an unset length, -1 that the cache is used;
            // any value other than -1 goes to onCacheIgnored.
            int reason;
            if (ignoreCacheOnError && seenCacheError) {
                reason = 0;
            } else if (ignoreCacheForUnsetLength && dataSpec.length == -1L) {
                reason = 1;
            } else {
                reason = -1;
            }
            boolean checkCache = reason != -1;
            this.ignoreCache = checkCache;
            if (checkCache && eventListener != null) {
                eventListener.onCacheIgnored(reason);
            }
            if (ignoreCache) {
                this.bytesRemaining = -1L;
            } else {
                // With the cache in use, the remainder comes from the stored content length:
                // stored length 1000 at position 200 gives 800, and a position past the end
                // throws.
                long contentLength = ContentMetadata.getContentLength(this.cache.getContentMetadata(key));
                this.bytesRemaining = contentLength;
                if (contentLength != -1L) {
                    this.bytesRemaining = contentLength - dataSpec.position;
                    if (this.bytesRemaining < 0L) {
                        throw new DataReadException(0);
                    }
                }
            }
            // A set request length caps the remainder: 800 left with length 300 gives 300; an
            // unknown remainder takes the request length as it is.
            if (dataSpec.length != -1L) {
                this.bytesRemaining = this.bytesRemaining != -1L ? Math.min(this.bytesRemaining, dataSpec.length) : dataSpec.length;
            }
            // No source is opened when nothing remains.
            if (this.bytesRemaining > 0L || this.bytesRemaining == -1L) {
                openNextSource(requestDataSpec, false);
            }
            // The request's own length wins when set; otherwise the computed remainder, which can
            // be -1.
            return dataSpec.length != -1L ? dataSpec.length : this.bytesRemaining;
        } catch (Throwable e) {
            // Records cache failures before rethrowing, so that with ignoreCacheOnError the next
            // open skips the cache.
            handleException(e);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws InterruptedIOException, UnsupportedEncodingException, RtmpClient.RtmpIOException, AssetSource.AssetSourceException, RawResourceSource.RawResourceSourceException, ContentSource.ContentSourceException, UdpSource.UdpSourceException, DataReadException, MediaParseException, FileSource.FileSourceException, HttpSource.ResponseCodeException {
        DataSpec dataSpec = this.dataSpec;
        Objects.requireNonNull(dataSpec);
        DataSpec currentDataSpec = this.currentDataSpec;
        Objects.requireNonNull(currentDataSpec);
        // A zero-length request returns 0 without touching any source.
        if (readLength == 0) {
            return 0;
        }
        if (bytesRemaining == 0L) {
            return -1;
        }
        try {
            // Crossing the threshold while on upstream lets openNextSource switch to a span that
            // has since been cached.
            if (readPosition >= checkCacheThreshold) {
                openNextSource(dataSpec, true);
            }
            DataReader currentDataSource = this.currentDataSource;
            Objects.requireNonNull(currentDataSource);
            int bytesRead = currentDataSource.read(buffer, offset, readLength);
            if (bytesRead != -1) {
                // Only bytes from the cache reader count toward the close-time report.
                if (isReadingFromCache()) {
                    bytesReadFromCache += bytesRead;
                }
                readPosition += bytesRead;
                currentSpanBytesRead += bytesRead;
                if (bytesRemaining != -1L) {
                    bytesRemaining -= bytesRead;
                }
            } else {
                // Upstream ending before the span's requested length, or with no length set, means
                // the resource ends here: setBytesRemaining sets the remainder to 0 and records
                // the total length.
                if (isReadingFromNetwork() && (currentDataSpec.length == -1L || currentSpanBytesRead < currentDataSpec.length)) {
                    setBytesRemaining(dataSpec.key);
                    return bytesRead;
                }
                // A span that ended while bytes are still owed is replaced by the next span, and
                // the read is retried on it recursively.
                if (bytesRemaining > 0L || bytesRemaining == -1L) {
                    closeCurrentSource();
                    openNextSource(dataSpec, false);
                    return read(buffer, offset, readLength);
                }
            }
            return bytesRead;
        } catch (Throwable e) {
            handleException(e);
            throw e;
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // isReadingFromNetwork is also true when no source is open, so upstream headers are asked
        // for in that case too.
        return isReadingFromNetwork() ? upstreamDataSource.getResponseHeaders() : Collections.emptyMap();
    }

    @Override
    public void close() {
        // Clears per-open state and reports the cached-byte count once before closing the source
        // and releasing any locked hole.
        dataSpec = null;
        uri = null;
        readPosition = 0L;
        if (eventListener != null && bytesReadFromCache > 0L) {
            eventListener.onCachedBytesRead(cache.getCacheSpace(), bytesReadFromCache);
            bytesReadFromCache = 0L;
        }
        try {
            closeCurrentSource();
        } catch (Throwable e) {
            handleException(e);
            throw e;
        }
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        Objects.requireNonNull(transferListener);
        // Only the cache reader and upstream get the listener; the tee is not registered on its
        // own.
        cacheReadDataSource.addTransferListener(transferListener);
        upstreamDataSource.addTransferListener(transferListener);
    }

    /**
     * No span (cache bypassed, or none returned) sends the read upstream; a cached span reads the
     * file; a hole span goes through the tee, or upstream when there is no tee. With checkCache
     * set it is called mid-read from upstream and switches only if the cache now offers another
     * source.
     */
    public final void openNextSource(DataSpec dataSpec, boolean checkCache) throws InterruptedIOException, UnsupportedEncodingException, RtmpClient.RtmpIOException, AssetSource.AssetSourceException, RawResourceSource.RawResourceSourceException, ContentSource.ContentSourceException, UdpSource.UdpSourceException, DataReadException, MediaParseException, FileSource.FileSourceException {
        CacheSpan span;
        DataSource nextDataSource;
        DataSpec nextDataSpec;
        String key = dataSpec.key;
        int version = AndroidVersion.SDK_INT;
        if (ignoreCache) {
            span = null;
        } else if (blockOnCache) {
            try {
                // Blocking lookup; an interrupt restores the thread's interrupt flag and surfaces
                // as InterruptedIOException.
                span = cache.startReadWrite(key, readPosition, bytesRemaining);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
        } else {
            span = cache.startReadWriteNonBlocking(key, readPosition, bytesRemaining);
        }
        if (span == null) {
            nextDataSource = upstreamDataSource;
            DataSpec.Builder builder = dataSpec.buildUpon();
            builder.position = readPosition;
            builder.length = bytesRemaining;
            nextDataSpec = builder.build();
        } else if (span.isCached) {
            // The file request is relative to the span: a span at 4096 of length 1000 with
            // readPosition 4500 gives position 404 and length 596, then capped by bytesRemaining.
            Uri fileUri = Uri.fromFile(span.file);
            long filePosition = span.position;
            long transformedPosition = readPosition - filePosition;
            long length = span.length - transformedPosition;
            if (bytesRemaining != -1) {
                length = Math.min(length, bytesRemaining);
            }
            nextDataSource = cacheReadDataSource;
            DataSpec.Builder builder = dataSpec.buildUpon();
            builder.uri = fileUri;
            builder.uriPositionOffset = filePosition;
            builder.position = transformedPosition;
            builder.length = length;
            nextDataSpec = builder.build();
        } else {
            long length;
            // A hole of unbounded length takes the remainder; otherwise the smaller of hole length
            // and remainder.
            if (span.length == -1L) {
                length = bytesRemaining;
            } else {
                length = span.length;
                if (bytesRemaining != -1L) {
                    length = Math.min(length, bytesRemaining);
                }
            }
            DataSpec.Builder builder = dataSpec.buildUpon();
            builder.position = readPosition;
            builder.length = length;
            nextDataSpec = builder.build();
            nextDataSource = cacheWriteDataSource;
            // With no tee, the hole is released at once so no span stays locked while upstream is
            // read.
            if (nextDataSource == null) {
                nextDataSource = upstreamDataSource;
                cache.releaseHoleSpan(span);
                span = null;
            }
        }
        // while reading from upstream, look at the cache again after 100 KiB
        checkCacheThreshold = !ignoreCache && nextDataSource == upstreamDataSource ? readPosition + 102400L : Long.MAX_VALUE;
        // Only valid while upstream is current; staying on upstream keeps its open connection,
        // while switching closes it first.
        if (checkCache) {
            Assertions.checkState(currentDataSource == upstreamDataSource);
            if (nextDataSource == upstreamDataSource) {
                return;
            }
            try {
                closeCurrentSource();
            } catch (Throwable e) {
                if (!span.isCached) {
                    cache.releaseHoleSpan(span);
                }
                throw e;
            }
        }
        // Only hole spans are kept locked; cached spans need no release.
        if (span != null && !span.isCached) {
            lockedSpan = span;
        }
        currentDataSource = nextDataSource;
        currentDataSpec = nextDataSpec;
        currentSpanBytesRead = 0L;
        long dataSourceBytesRemaining = nextDataSource.open(nextDataSpec);
        ContentMetadataMutations contentMetadataMutations = new ContentMetadataMutations();
        // When the span request had no length but the source reports one, the total becomes known:
        // remaining is set and readPosition plus remaining is queued as the content length.
        if (nextDataSpec.length == -1L && dataSourceBytesRemaining != -1L) {
            bytesRemaining = dataSourceBytesRemaining;
            ContentMetadataMutations.setContentLength(contentMetadataMutations, readPosition + bytesRemaining);
        }
        // After a non-cache open, a final URI that differs from the request is stored as the
        // redirect; a matching one removes any stored redirect.
        if (isReadingFromNetwork()) {
            uri = currentDataSource.getUri();
            boolean isRedirect = !dataSpec.uri.equals(uri);
            Uri redirectedUri = null;
            if (isRedirect) {
                redirectedUri = uri;
            }
            if (redirectedUri == null) {
                contentMetadataMutations.removedValues.add("exo_redir");
                contentMetadataMutations.editedValues.remove("exo_redir");
            } else {
                contentMetadataMutations.editedValues.put("exo_redir", redirectedUri.toString());
                contentMetadataMutations.removedValues.remove("exo_redir");
            }
        }
        // Metadata is written only while the tee is filling the cache.
        if (currentDataSource == cacheWriteDataSource) {
            cache.applyContentMetadataMutations(key, contentMetadataMutations);
        }
    }

    /**
     * Marks the end of the resource; while writing, readPosition is stored as its length, so
     * upstream ending after 7000 bytes from position 0 records 7000.
     */
    private void setBytesRemaining(String key) {
        bytesRemaining = 0L;
        if (currentDataSource == cacheWriteDataSource) {
            ContentMetadataMutations mutations = new ContentMetadataMutations();
            ContentMetadataMutations.setContentLength(mutations, readPosition);
            cache.applyContentMetadataMutations(key, mutations);
        }
    }

    public final void closeCurrentSource() {
        if (currentDataSource == null) {
            return;
        }
        try {
            currentDataSource.close();
        } finally {
            currentDataSpec = null;
            currentDataSource = null;
            if (lockedSpan != null) {
                cache.releaseHoleSpan(lockedSpan);
                lockedSpan = null;
            }
        }
    }

    public final void handleException(Throwable e) {
        // Any exception while the cache reader is current counts as a cache error, as does a
        // CacheException from any source.
        if (isReadingFromCache() || e instanceof DiskCacheWriter.CacheException) {
            seenCacheError = true;
        }
    }

    public final boolean isReadingFromCache() {
        return currentDataSource == cacheReadDataSource;
    }

    /**
     * True for upstream, for the tee and when no source is open.
     */
    public final boolean isReadingFromNetwork() {
        return !isReadingFromCache();
    }

    public interface EventListener {
        /**
         * reason is 0 or 1 as chosen in open.
         */
        void onCacheIgnored(int reason);

        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
    }

    /**
     * Builds instances that read the cache through a file source and write to it only when an
     * upstream factory is set; cache must be set before createDataSource, and no event listener is
     * passed.
     */
    public static final class Factory implements DataSource.Factory {
        public DiskCacheWriter cache;

        public DataSource.Factory upstreamFactory;

        public int flags;

        public DataSource.Factory cacheReadFactory = new FileSource.Factory();

        public CacheKeyFactory cacheKeyFactory;

        public Factory() {
            int defaultId = CacheKeyFactory.DEFAULT_ID;
            cacheKeyFactory = PlainCacheKeyFactory.INSTANCE;
        }

        @Override
        public DataSource createDataSource() {
            DataSource.Factory upstreamFactory = this.upstreamFactory;
            DataSource upstreamDataSource = upstreamFactory != null ? upstreamFactory.createDataSource() : null;
            int i = flags;
            DiskCacheWriter cache = this.cache;
            Objects.requireNonNull(cache);
            CacheFileSink cacheWriteDataSink =
                    upstreamDataSource != null ? new CacheFileSink(cache, 5242880L, 20480) : null;
            return new CacheDataSource(cache, upstreamDataSource, cacheReadFactory.createDataSource(), cacheWriteDataSink, cacheKeyFactory, i, null, 0, null, null);
        }

    }
}
