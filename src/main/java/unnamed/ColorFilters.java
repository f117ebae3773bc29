/*
 * Wraps a color and a blend mode in a BlendModeColorFilter; mode must be a BlendMode at runtime or
 * the cast throws.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

public class ColorFilters {

    public static ColorFilter createBlendFilter(int color, Object mode){
        return new BlendModeColorFilter(color, (BlendMode)mode);
    }

}
