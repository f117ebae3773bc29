package unnamed;

import android.content.Context;

public final class DisplayUtils {
    /** Rounds dp to whole pixels at the display density. */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
