package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

public final class PaintUtils {

    /**
     * A per-thread slot, so each thread keeps its own Rect pair without locking.
     */
    public static final ThreadLocal<LongPair<Rect, Rect>> rectPool =
            new ThreadLocal<>();

    public static class GlyphSupport {

        /**
         * @param paint Paint used to measure glyphs.
         * @param string The characters/ligatures to test for glyph support.
         * @return true if the specified string can be rendered by a single glyph with the paint.
         */
        public static boolean hasGlyph(Paint paint, String string) {
            // Paint.hasGlyph is available from API level 23.
            return paint.hasGlyph(string);
        }
    }
}
