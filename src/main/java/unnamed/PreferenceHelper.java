/*
 * Base for preference holders: the SharedPreferences instance is resolved lazily through
 * DefaultPreferencesProvider on the first getPreferences call, so appContext must be set before
 * then. The $default helpers apply Kotlin default arguments from a bitmask and build the
 * delegates.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PreferenceHelper {
    public static Context appContext;
    public final Lazy preferences = LazyKt.lazy(DefaultPreferencesProvider.INSTANCE);

    public static final SharedPreferences getPreferences(PreferenceHelper helper) {
        Object value = helper.preferences.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-preferences>(...)");
        return (SharedPreferences) value;
    }

    /**
     * Bit 1 of mask resets defaultValue to false and bit 2 resets flag to false, e.g. mask 3 makes
     * both false; note the delegate takes flag before defaultValue.
     */
    public static PreferenceDelegate booleanPreference$default(PreferenceHelper preferenceHelper, boolean defaultValue, boolean flag, int mask, Object obj) {
        if ((mask & 1) != 0) {
            defaultValue = false;
        }
        if ((mask & 2) != 0) {
            flag = false;
        }
        return new PreferenceBooleanDelegate(preferenceHelper, flag, defaultValue);
    }

    /**
     * Same mask rules as booleanPreference$default; the string default is null-checked after
     * defaulting, and flag again goes before it in the delegate.
     */
    public static PreferenceDelegate stringPreference$default(PreferenceHelper preferenceHelper, String defaultValue, boolean flag, int mask, Object obj) {
        if ((mask & 1) != 0) {
            defaultValue = "";
        }
        if ((mask & 2) != 0) {
            flag = false;
        }
        Intrinsics.checkNotNullParameter(defaultValue, "default");
        return new PrefStringDelegate(preferenceHelper, flag, defaultValue);
    }
}
