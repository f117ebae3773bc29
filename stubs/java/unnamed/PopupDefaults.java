// Stands in for XPopup's global defaults (com.lxj.xpopup, not served).
package unnamed;

import android.graphics.Color;

public final class PopupDefaults {
    public static int navigationBarColor = Color.BLACK;
    public static int animationDuration = 300;
}
