package unnamed

/**
 * A navigator over one fragment container: the activity's main one, or the one inside a root
 * page. screenName is a route name of AppBridgeImpl.resolvePage; the key says under which root
 * the page opens ("mainActivity" puts it on the activity's back stack).
 */
interface NavigationHost : NavigationController {
    fun getRootScreenKey(): String

    fun getScreenKey(): String = getRootScreenKey()

    fun setTimestamp(v: Long)

    fun getTimestamp(): Long

    fun navigateToMain(screenName: String)

    fun navigate(screenName: String, mainActivityKey: String?, params: Map<String, Any?>?, fromScreenKey: String?, makeSnapshot: Boolean)

    /** Opens the page over everything, on the activity's back stack. */
    fun navigate(screenName: String) = navigate(screenName, "mainActivity", null, null, false)

    fun navigate(screenName: String, mainActivityKey: String?, makeSnapshot: Boolean) =
        navigate(screenName, mainActivityKey, null, null, makeSnapshot)

    fun navigate(screenName: String, mainActivityKey: String?, params: Map<String, Any?>?) =
        navigate(screenName, mainActivityKey, params, null, false)

    fun navigate(screenName: String, mainActivityKey: String?, params: Map<String, Any?>?, makeSnapshot: Boolean) =
        navigate(screenName, mainActivityKey, params, null, makeSnapshot)

    fun navigateWithAnimation(screenName: String, rootKey: String?, animationTag: String?, fromSnapshot: Boolean)

    /** A null screenName opens nothing and throws, as an unknown one does. */
    fun navigateWithParams(screenName: String?, mainActivityKey: String?, params: Map<String, Any?>? = null, fromSnapshot: Boolean = false)

    override fun resolveCurrentScreen(): Screen?

    fun findScreenByKey(screenKey: String?): Screen?

    fun getScreens(): List<Screen>

    fun getLatestStackEntry(): NavigationHost

    /** The navigator that pages open in now: the newest root's, or this one. */
    fun getHost(): NavigationHost = getLatestStackEntry()

    fun navigateInternal(screenName: String, rootKey: String?, fromSnapshot: Boolean)
}
