/*
 * Supplies, as a no-argument function, the default SharedPreferences for
 * PreferenceHelper.appContext; PreferenceHelper wraps INSTANCE in a lazy, so this runs on first
 * use.
 */
package unnamed;

import android.preference.PreferenceManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultPreferencesProvider extends Lambda implements Function0 {
    public static final DefaultPreferencesProvider INSTANCE = new DefaultPreferencesProvider();

    public DefaultPreferencesProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return PreferenceManager.getDefaultSharedPreferences(PreferenceHelper.appContext);
    }
}
