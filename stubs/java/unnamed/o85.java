// Stand-in for UpdateAppUtils' SPUtil (not served): flags kept in the package's shared
// preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class o85 {

    private o85() {
    }

    public static void b(String key, boolean value) {
        Context context = n85.a;
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean a(String key, boolean defaultValue) {
        Context context = n85.a;
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(context.getPackageName(), 0).getBoolean(key, defaultValue);
    }
}
