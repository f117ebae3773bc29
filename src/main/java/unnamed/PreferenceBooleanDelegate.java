/*
 * Delegates a Boolean property to shared preferences. The property's name is the key, a missing
 * key reads as the given default, and a write goes out through the editor's commit or apply.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.Objects;

public final class PreferenceBooleanDelegate implements PreferenceDelegate<Object, Boolean> {

    /**
     * True makes writes synchronous through commit(). False queues them through apply().
     */
    public final boolean commit;

    public final boolean defaultValue;

    public final PreferenceHelper prefs;

    public PreferenceBooleanDelegate(PreferenceHelper preferenceHelper, boolean commit, boolean defaultValue) {
        this.prefs = preferenceHelper;
        this.commit = commit;
        this.defaultValue = defaultValue;
    }

    @Override // unnamed.PreferenceDelegate
    public Boolean getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // A key that was never written returns defaultValue. Nothing is stored on read.
        return Boolean.valueOf(PreferenceHelper.getPreferences(this.prefs).getBoolean(property.getName(), this.defaultValue));
    }

    @Override // unnamed.PreferenceDelegate
    public void setValue(Object thisRef, KProperty<?> property, Boolean value) {
        // The Boolean is unboxed here, so value must be non-null.
        boolean booleanValue = value.booleanValue();
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor editor = PreferenceHelper.getPreferences(this.prefs).edit().putBoolean(property.getName(), booleanValue);
        Intrinsics.checkNotNullExpressionValue(editor, "preferences.edit().putBo…ean(property.name, value)");
        boolean commit = this.commit;
        PreferenceHelper preferenceHelper = this.prefs;
        Objects.requireNonNull(preferenceHelper);
        Intrinsics.checkNotNullParameter(editor, "<this>");
        // commit() writes to storage before returning. apply() updates the in-memory preferences
        // right away and writes to disk in the background.
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
