/*
 * String property delegate backed by the SharedPreferences that PreferenceHelper returns. The
 * property's name is the storage key, so two delegated properties with the same name read and
 * write one stored value. Reads fall back to a fixed default, and writes either commit or apply.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class PrefStringDelegate implements PreferenceDelegate<Object, String> {

    public final PreferenceHelper preferences;
    /**
     * True selects a blocking commit on each write; false selects the asynchronous apply.
     */
    public final boolean commit;
    /**
     * Returned by getValue while no string is stored under the property's name.
     */
    public final String defaultValue;

    public PrefStringDelegate(PreferenceHelper preferences, boolean commit, String defaultValue) {
        this.preferences = preferences;
        this.commit = commit;
        this.defaultValue = defaultValue;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, String value) {
        String finalValue = (String) value;

        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // The key comes from property.getName(), so renaming the property moves it to a new key
        // and leaves the old value behind.
        SharedPreferences.Editor editor = PreferenceHelper.getPreferences(preferences).edit().putString(property.getName(), finalValue);
        Intrinsics.checkNotNullExpressionValue(editor, "preferences.edit().putString(property.name, value)");
        // On SharedPreferences, commit writes to storage before returning and reports success;
        // that result is ignored here. apply returns at once and writes in the background.
        if (this.commit) {
            editor.commit();
        } else {
            editor.apply();
        }

    }

    @Override
    public String getValue(Object thisRef, KProperty<?> property) {
        String result;

        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // SharedPreferences.getString returns defaultValue when the key is absent, and throws
        // ClassCastException if the key holds a non-string value.
        result = PreferenceHelper.getPreferences(preferences).getString(property.getName(), this.defaultValue);

        return result;
    }

}
