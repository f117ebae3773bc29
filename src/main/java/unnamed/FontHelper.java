package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typeface for a language: the app's font in assets/fonts/<lang>.ttf when there is one, else the
 * system default. Loaded fonts are kept for reuse.
 */
public final class FontHelper {

    public static final Map<String, Typeface> cache = new HashMap<>();

    private FontHelper() {
    }

    public static synchronized Typeface getTypeface(Context context, String lang) {
        String key = lang == null ? "" : lang;
        Typeface typeface = cache.get(key);
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
            if (!key.isEmpty()) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + key + ".ttf");
                } catch (RuntimeException e) {
                    // no font of its own for this language
                }
            }
            cache.put(key, typeface);
        }
        return typeface;
    }
}
