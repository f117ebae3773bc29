package unnamed

/**
 * What the page script read out of the current web page (readHtmlText.js): values by key, each
 * with its extra, and whether the last parse failed.
 */
class ContentCache {
    val values = LinkedHashMap<String, String?>()
    val extras = LinkedHashMap<String, String?>()
    var parseFailed = false
        private set

    @Synchronized
    fun push(key: String?, value: String?, extra: String?) {
        if (key == null) return
        parseFailed = false
        values[key] = value
        extras[key] = extra
    }

    @Synchronized
    fun onParseFailed() {
        parseFailed = true
    }

    @Synchronized
    operator fun get(key: String): String? = values[key]

    @Synchronized
    fun clear() {
        values.clear()
        extras.clear()
        parseFailed = false
    }
}
