package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Stands in for the scanner's frame analyzer, part of the camera stand-in: each camera frame's
 * luminance goes to zxing's MultiFormatReader; a frame with no code reads as null.
 */
public class MultiFormatBarcodeReader {
    public final MultiFormatReader reader = new MultiFormatReader();

    public synchronized Result analyze(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return reader.decodeWithState(image);
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
