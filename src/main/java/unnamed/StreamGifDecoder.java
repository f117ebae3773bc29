/*
 * Decodes GIF images from an InputStream by buffering the whole stream into a byte array and
 * passing it, wrapped as a ByteBuffer, to another decoder. handles accepts a stream only when the
 * DISABLE_ANIMATION option is false and the header parsers identify the data as GIF. A read error
 * is logged, and decode then returns null instead of throwing.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder {

   public final List<ImageHeaderParser> parsers;
   public final ResourceDecoder<ByteBuffer, GifDrawable> bufferDecoder;
   public final ArrayPool arrayPool;

   // Reads the whole stream into memory and decodes it with the byte buffer decoder.
   @Override
   public Resource decode(Object source, int width, int height, Options options) throws IOException {
      InputStream stream = (InputStream)source;
      ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
      Resource<GifDrawable> result = null;

      byte[] data;
      try {
         // Reads in 16384-byte chunks, writing only the bytes each read returned, until read gives
         // -1 at the end of the stream.
         byte[] buffer = new byte[16384];

         while(true) {
            int read = stream.read(buffer);
            if (read == -1) {
               break;
            }

            output.write(buffer, 0, read);
         }

         output.flush();
         data = output.toByteArray();
      } catch (IOException e) {
         // Level 5 is Log.WARN, so the warning is written only when that level is loggable for
         // this tag.
         if (Log.isLoggable("StreamGifDecoder", 5)) {
            Log.w("StreamGifDecoder", "Error reading data from stream", e);
         }

         data = null;
      }

      if (data != null) {
         ByteBuffer byteBuffer = ByteBuffer.wrap(data);
         result = this.bufferDecoder.decode(byteBuffer, width, height, options);
      }

      return result;
   }

   @Override
   public boolean handles(Object source, Options options) throws IOException {
      InputStream stream = (InputStream)source;
      return !options.get(GifDecodeOption.DISABLE_ANIMATION).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, stream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
   }

   public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> bufferDecoder, ArrayPool arrayPool) {
      super();
      this.parsers = parsers;
      this.bufferDecoder = bufferDecoder;
      this.arrayPool = arrayPool;
   }
}
