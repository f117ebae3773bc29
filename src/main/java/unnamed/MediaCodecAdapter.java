/*
 * Wraps a media codec behind index-based buffer calls that mirror the android MediaCodec flow. A
 * Factory builds an adapter from a CodecConfig. Callers dequeue an input index, fill and queue
 * that buffer, then dequeue output indexes and release each one. Flush, callback, surface and
 * parameter setters act on the running codec, and release ends its use.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface MediaCodecAdapter {

    public static final class CodecConfig {
        public final o62 codecInfo;
        public final MediaFormat mediaFormat;
        public final Surface surface;
        public final MediaCrypto mediaCrypto;

        /**
         * The format and flags arguments are accepted but not stored; only the codec info, media
         * format, surface and crypto are kept.
         */
        public CodecConfig(o62 codecInfo, MediaFormat mediaFormat, eu1 format, Surface surface, MediaCrypto mediaCrypto, int flags) {
            this.codecInfo = codecInfo;
            this.mediaFormat = mediaFormat;
            this.surface = surface;
            this.mediaCrypto = mediaCrypto;
        }
    }

    public interface Factory {
        Factory DEFAULT_FACTORY = new s62.b();

        MediaCodecAdapter create(CodecConfig codecConfig) throws IOException;
    }

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    MediaFormat getOutputFormat();

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    /**
     * Takes a dz1 in place of the plain size that queueInputBuffer takes.
     */
    void queueSecureInputBuffer(int index, int offset, dz1 info, long presentationTimeUs, int flags);

    void releaseOutputBuffer(int index, boolean render);

    /**
     * This overload takes a render timestamp in nanoseconds rather than a render flag.
     */
    void releaseOutputBuffer(int index, long renderTimeStampNs);

    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    void flush();

    void release();

    /**
     * Callback declares no methods, so it serves only as the type passed to setCallback.
     */
    public interface Callback {
    }

    /**
     * The handler goes with the callback, so both are passed together.
     */
    void setCallback(MediaCodecAdapter.Callback callback, Handler handler);

    void setOutputSurface(Surface surface);

    void setParameters(Bundle params);

    void setVideoScalingMode(int scalingMode);

}
