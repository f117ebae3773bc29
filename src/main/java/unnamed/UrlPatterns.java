package unnamed;

import android.annotation.SuppressLint;

import androidx.core.util.PatternsCompat;

import java.util.regex.Pattern;

/** URL patterns for recognising links in text. */
public final class UrlPatterns {
    /** A web URL, with or without scheme, as autolinking finds it. */
    @SuppressLint("RestrictedApi")
    public static final Pattern URL_PATTERN = PatternsCompat.AUTOLINK_WEB_URL;

    private UrlPatterns() {
    }
}
