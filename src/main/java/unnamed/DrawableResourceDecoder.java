/*
 * Turns a Drawable model into a resource. decode wraps a non-null Drawable in DrawableResource2,
 * ignores size and options, and returns null for null. handles accepts any model that survives the
 * Drawable cast.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableResourceDecoder implements ResourceDecoder {
    @Override
    public Resource decode(Object model, int width, int height, EncodeOptions options) {
        Drawable drawable = (Drawable)model;
        return drawable != null ? new DrawableResource2(drawable) : null;
    }

    @Override
    public boolean handles(Object model, EncodeOptions options) {
        Drawable drawable = (Drawable)model;
        return true;
    }
}
