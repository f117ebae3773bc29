package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Unit helpers of the keyboard watcher. */
public final class DpConverter {
    /** dp to pixels for the context's display. */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
