/*
 * Kotlin-style static helpers that share no state. They cover null-defaulting a Long, applying
 * saved settings strings to BassBoost, Equalizer and Virtualizer effects, formatting a duration,
 * building a broadcast PendingIntent aimed at the app's own package, and looking up resource ids
 * by name.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

public final class AudioEffectsKt {
    /**
     * Bit 1 of mask replaces the fallback with 0 before the null check. For example, (null, 5, 0)
     * gives 5, (null, 5, 1) gives 0, and (7, 5, 1) gives 7.
     */
    public static long longOrDefault$default(Long value, long fallback, int mask) {
        long result = (mask & 1) != 0 ? 0L : fallback;
        return value != null ? value.longValue() : result;
    }

    /** The value, or when it is null the fallback (0 when bit 1 of mask is set). */
    public static long longOrDefault(Long value, long fallback, int mask) {
        return longOrDefault$default(value, fallback, mask);
    }

    public static final String newlineIf(boolean condition) {
        return condition ? "\n" : "";
    }

    public static final void applyBassBoostSettings(BassBoost bassBoost, String settings) {
        Intrinsics.checkNotNullParameter(bassBoost, "<this>");
        // A null or empty string leaves the effect untouched. A string the Settings constructor
        // cannot parse, or a failing setProperties call, is only printed and does not reach the
        // caller.
        if (settings == null || settings.length() == 0) {
            return;
        }
        try {
            bassBoost.setProperties(new BassBoost.Settings(settings));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void applyEqualizerSettings(Equalizer equalizer, String settings) {
        Intrinsics.checkNotNullParameter(equalizer, "<this>");
        if (settings == null || settings.length() == 0) {
            return;
        }
        try {
            equalizer.setProperties(new Equalizer.Settings(settings));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void applyVirtualizerSettings(Virtualizer virtualizer, String settings) {
        Intrinsics.checkNotNullParameter(virtualizer, "<this>");
        if (settings == null || settings.length() == 0) {
            return;
        }
        try {
            virtualizer.setProperties(new Virtualizer.Settings(settings));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns null; the argument is ignored.
     */
    public static final Class<?> findClass(String translation) {
        return null;
    }

    // Formats milliseconds as mm:ss
    public static final String formatTime(int millis) {
        // Rounds to whole seconds before splitting. For example, 125600 ms rounds to 126 s, which
        // gives 2 minutes and 6 seconds, shown as "02:06". Minutes are not capped, so 6000 s
        // prints as "100:00".
        int minutes = (int) (Math.round(millis / 1000.0) / 60);
        long seconds = Math.round(millis / 1000.0) % 60;
        String prefix = (minutes < 10 ? "0" : "") + minutes + ":";
        return StringBuilderFactory.concat(seconds < 10L ? prefix + "0" : prefix, seconds);
    }

    public static final PendingIntent createBroadcastIntent(Context context, int requestCode, String action) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        String packageName = context.getApplicationContext().getPackageName();
        Intent intent = new Intent(action);
        // Naming the package means the broadcast is delivered only to receivers in this
        // application.
        intent.setPackage(packageName);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, 335544320);
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(this, requestCode, intent, flags)");
        return broadcast;
    }

    public static final int getResourceId(Context context, String name, String className) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(className, "className");
        String packageName = context.getApplicationContext().getPackageName();
        // The second argument acts as the resource type, such as "drawable". Android returns 0
        // when no resource with that name and type exists.
        return context.getApplicationContext().getResources().getIdentifier(name, className, packageName);
    }

    public static final boolean isSuccessCode(int code) {
        // Only exactly 200 counts as success; other 2xx codes return false.
        return code == 200;
    }
}
