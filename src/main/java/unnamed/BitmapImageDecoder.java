/*
 * Decodes an ImageDecoder source into a Bitmap by passing the requested width, height and options
 * to a header listener. It wraps the result in a BitmapResource tied to one pool that every decode
 * on this instance shares.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapImageDecoder implements ResourceDecoder<ImageDecoder.Source, Bitmap> {
    public final BitmapPool pool = new BitmapPoolAdapter();

    @Override
    public Resource2<Bitmap> decode(ImageDecoder.Source source, int width, int height, Options options)
            throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new DefaultOnHeaderDecodedListener(width, height, options));
        // The size message is built only when verbose logging is enabled for this tag.
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            Log.v("BitmapImageDecoder", "Decoded [" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] for [" + width
                    + "x" + height + "]");
        }

        return new BitmapResource(bitmap, pool);
    }

    @Override
    public boolean handles(ImageDecoder.Source source, Options options) {
        // Accepts every source, whatever the options.
        return true;
    }
}
