package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The browser's settings, kept in the shared preferences "browser": when the page scripts are
 * injected, whether images are blocked off Wi-Fi, the user agent mode and other string values.
 */
class BrowserConfig(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("browser", Context.MODE_PRIVATE)

    /** Inject the scripts once the page is 80% loaded rather than when it starts. */
    fun injectAfterLoad(): Boolean = prefs.getBoolean("injectAfterLoad", true)

    /** "true" when images are not loaded off Wi-Fi. */
    fun blockImages(): String = prefs.getString("blockImages", "false") ?: "false"

    fun setBlockImages(block: String) = prefs.edit().putString("blockImages", block).apply()

    /** "mobile" or "desktop". */
    fun userAgentMode(): String = prefs.getString("userAgentMode", "mobile") ?: "mobile"

    fun setUserAgentMode(mode: String) = prefs.edit().putString("userAgentMode", mode).apply()

    fun getValue(key: String): String? = prefs.getString(key, null)

    fun setValue(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}

/** The browser's settings. */
fun AppComponent.browserConfig(): BrowserConfig = BrowserConfig(context)
