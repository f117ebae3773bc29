package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Unit helpers of the keyboard watcher. */
public final class zr3 {
    /** dp to pixels for the context's display. */
    public static float a(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
