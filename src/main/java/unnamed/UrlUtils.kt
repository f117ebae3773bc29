package unnamed

/** URL helpers of the main activity. */
object UrlUtils {
    /** UTF-8 percent encoding as in a query value ("a b" gives "a%20b"). */
    @JvmStatic
    fun encode(s: String): String = urlEncodeUTF8(s) ?: s
}
