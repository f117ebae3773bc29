package unnamed

import android.content.Context

/** The app's "data" shared preferences (where OsUtils.saveString writes), read by key. */
class DataPreferences(private val context: Context) {

    /** The saved string, or null when the key was never saved. */
    fun getString(key: String): String? =
        context.getSharedPreferences("data", Context.MODE_PRIVATE).getString(key, null)
}
