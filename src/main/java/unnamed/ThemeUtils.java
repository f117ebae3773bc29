/*
 * Static helper that rebases the given theme against its resources.
 */
package unnamed;

import android.content.res.Resources;

public class ThemeUtils {
    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}
