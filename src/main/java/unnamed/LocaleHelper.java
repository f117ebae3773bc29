/*
 * Switches the app's resource locale from a numeric language choice and remembers the choice in
 * preferences. setAppLocale maps the index to a Locale, stores it as a language$country key, and
 * updates the resources' configuration unless it already matches; a negative index instead
 * reapplies the system default without storing anything. contentEquals is the null-safe comparison
 * used for that match check.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class LocaleHelper {

    public static void setAppLocale(Context context, int localeIndex) {
        WeakReference<Context> mWeakReference = new WeakReference<>(context);
        Context application = mWeakReference.get();

        // Negative indexes mean follow the system; 0 and any index above 11 fall to the default
        // case and select Chinese.
        if (localeIndex >= 0) {
            Locale locale;

            switch (localeIndex) {
                case 1:
                    locale = Locale.TRADITIONAL_CHINESE;
                    break;
                case 2:
                    locale = Locale.ENGLISH;
                    break;
                case 3:
                    locale = Locale.KOREA;
                    break;
                case 4:
                    locale = Locale.GERMANY;
                    break;
                case 5:
                    locale = Locale.FRANCE;
                    break;
                case 6:
                    locale = Locale.JAPAN;
                    break;
                case 7:
                    locale = new Locale("vi");
                    break;
                case 8:
                    locale = new Locale("es", "ES");
                    break;

                case 9:
                    locale = new Locale("pt", "PT");
                    break;
                case 10:
                    locale = new Locale("ar", "AE");
                    break;
                case 11:
                    locale = new Locale("ru", "RU");
                    break;


                default:
                    locale = Locale.CHINESE;
                    break;
            }
            // The key joins language and country with a dollar sign: index 8 gives es$ES, while
            // index 2 (English, no country) gives en$.
            final String localeKey = new StringBuilder()
                    .append(locale.getLanguage())
                    .append("$")
                    .append(locale.getCountry())
                    .toString();

            // The choice is saved before the match check, so it is persisted even when the
            // configuration already uses that locale.
            PreferencesStore.getPreferences(application)
                    .edit().putString("KEY_LOCALE", localeKey).apply();

            Resources res = application.getResources();
            Configuration config = res.getConfiguration();

            // Both language and country must match to skip the update; a current zh_CN
            // configuration with index 0 (Chinese, empty country) still updates.
            if (contentEquals(config.locale.getLanguage(), locale.getLanguage()) &&
                    contentEquals(config.locale.getCountry(), locale.getCountry())
            ) return;


            DisplayMetrics dm = res.getDisplayMetrics();
            config.setLocale(locale);
            application.createConfigurationContext(config);
            // The new locale reaches the existing Resources through updateConfiguration with the
            // current display metrics.
            res.updateConfiguration(config, dm);
        } else {
            Resources res = application.getResources();
            Configuration config = res.getConfiguration();

            DisplayMetrics dm = res.getDisplayMetrics();
            config.setLocale(Locale.getDefault());
            application.createConfigurationContext(config);
            res.updateConfiguration(config, dm);
        }
    }

    /**
     * Compares two sequences by content: identical references (including both null) are equal, one
     * null is not, differing lengths short-circuit, two Strings use equals, and other types are
     * compared char by char.
     */
    public static boolean contentEquals(CharSequence charSequence, CharSequence charSequence2) {

        if (charSequence == charSequence2) {
            return true;
        }
        if (charSequence == null || charSequence2 == null) {
            return false;
        }
        int length = charSequence.length();
        if (length != charSequence2.length()) {
            return false;
        }
        if ((charSequence instanceof String) && (charSequence2 instanceof String)) {
            return charSequence.equals(charSequence2);
        }
        for (int i = 0; i < length; i++) {
            if (charSequence.charAt(i) != charSequence2.charAt(i)) {
                return false;
            }
        }
        return true;
    }


}
