package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The browser's settings (the container's store; the popup menu reaches it as getSettings()), kept
 * in the shared preferences "browser": when the page scripts are injected, whether images are
 * blocked off Wi-Fi ("hideImage") and other string values. The user agent mode is the "data"
 * preference "userAgentPlatform" that the browser page reads when it sets up its web view.
 */
class SettingsStore(@JvmField val holder: AppComponent) {
    private val prefs: SharedPreferences = holder.context.getSharedPreferences("browser", Context.MODE_PRIVATE)

    private val data: SharedPreferences = holder.context.getSharedPreferences("data", Context.MODE_PRIVATE)

    fun getContext(): Context = holder.context

    /** Inject the scripts once the page is 80% loaded rather than when it starts. */
    fun injectAfterLoad(): Boolean = prefs.getBoolean("injectAfterLoad", true)

    /** "true" when images are not loaded off Wi-Fi. */
    fun blockImages(): String = getValue() ?: "false"

    /** The image setting as the menu switches it: null until set, then "true" or "false". */
    fun getValue(): String? = getValue("hideImage")

    /** "mobile" or "desktop". */
    fun userAgentMode(): String = data.getString("userAgentPlatform", null) ?: "mobile"

    fun getUserAgentMode(): String = userAgentMode()

    fun setUserAgentMode(mode: String) = data.edit().putString("userAgentPlatform", mode).apply()

    fun getValue(key: String): String? = prefs.getString(key, null)

    fun setValue(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}

/** The browser's settings. */
fun AppComponent.browserConfig(): SettingsStore = store
