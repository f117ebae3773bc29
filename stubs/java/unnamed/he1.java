// Stand-in for the OCR SDK's client singleton (OCR.getInstance(context)), which is not served.
// initAccessToken answers at once with a locally made token, so the app's start-up code runs.
// recognizeLines stands in for the text recognition engine: it finds the text lines of a page
// image by their dark pixels (no characters are read).
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import java.util.UUID;

public final class he1 {
    private static he1 instance;

    public final Context context;
    public le1 accessToken;

    private he1(Context context) {
        this.context = context;
    }

    /** The client for this process. */
    public static synchronized he1 a(Context context) {
        if (instance == null) {
            instance = new he1(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /** Asks for an access token; the listener hears the result before this returns. */
    public void c(ie1<le1> listener, Context context) {
        if (context == null) {
            if (listener != null) listener.b(new je1(1, "no context"));
            return;
        }
        if (accessToken == null) {
            accessToken = new le1(UUID.randomUUID().toString().replace("-", ""), System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        }
        if (listener != null) listener.a(accessToken);
    }

    /**
     * Boxes of the text lines in the image at imagePath, top to bottom, each {left, top, width,
     * height} in image pixels. A row belongs to a line when it holds dark pixels; rows closer than
     * a few pixels join one line.
     */
    public List<int[]> recognizeLines(String imagePath) {
        List<int[]> boxes = new ArrayList<>();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return boxes;
        int sample = 1;
        while (bounds.outWidth / sample > 1200 || bounds.outHeight / sample > 1600) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) return boxes;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        bitmap.recycle();
        long sum = 0;
        int[] luma = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int y = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
            luma[i] = y;
            sum += y;
        }
        int threshold = (int) (sum / Math.max(1, pixels.length)) - 50;
        int minDark = Math.max(2, w / 200);
        int gap = 2;
        int start = -1;
        int lastInk = -1;
        for (int row = 0; row <= h; row++) {
            int dark = 0;
            if (row < h) {
                for (int x = 0; x < w; x++) if (luma[row * w + x] < threshold) dark++;
            }
            boolean ink = dark >= minDark;
            if (ink) {
                if (start < 0) start = row;
                lastInk = row;
            } else if (start >= 0 && row - lastInk > gap) {
                addBox(boxes, luma, w, start, lastInk, threshold, sample);
                start = -1;
            }
        }
        return boxes;
    }

    private static void addBox(List<int[]> boxes, int[] luma, int w, int top, int bottom, int threshold, int sample) {
        if (bottom - top < 3) return;
        int left = w;
        int right = -1;
        for (int row = top; row <= bottom; row++) {
            for (int x = 0; x < w; x++) {
                if (luma[row * w + x] < threshold) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                }
            }
        }
        if (right <= left) return;
        boxes.add(new int[]{left * sample, top * sample, (right - left + 1) * sample, (bottom - top + 1) * sample});
    }
}
