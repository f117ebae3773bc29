/*
 * Resolves the static ImageWriter.newInstance(Surface, int, int) method once at class load; if the
 * lookup fails, the failure is logged at info level and newInstanceMethod stays null, so callers
 * must check it.
 */
package unnamed;

import android.media.ImageWriter;
import android.util.Log;
import android.view.Surface;

import java.lang.reflect.Method;

/**
 * Looks up ImageWriter.newInstance(Surface, int, int) through reflection.
 */
public final class ImageWriterCompat {

    private static final String TAG = "ImageWriterCompatApi26";

    public static Method newInstanceMethod;

    static {
        try {
            newInstanceMethod = ImageWriter.class.getMethod(
                    "newInstance", Surface.class, Integer.TYPE, Integer.TYPE);
        } catch (NoSuchMethodException e) {
            Log.i(TAG, "Unable to initialize via reflection.", e);
        }
    }

}
