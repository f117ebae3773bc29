package unnamed

// Types and calls the *WithDefaults helpers of CommonUtilsKt take, under their names there.

/** The page navigator, as the helpers that open pages name it. */
typealias RequestSender = NavigationHost

typealias RequestSenderImpl = NavigationHost

/** Opens page key under root value with extras; content names the page it comes from. */
@Suppress("UNCHECKED_CAST")
fun NavigationHost.sendWithBody(key: String, value: String?, extras: Map<*, *>?, content: String, flag: Boolean) =
    navigate(key, value, extras as Map<String, Any?>?, content, flag)

@Suppress("UNCHECKED_CAST")
fun NavigationHost.send(key: String, value: String?, extras: Map<*, *>?, flag: Boolean) =
    navigateWithParams(key, value, extras as Map<String, Any?>?, flag)

/** Remembers the signed-in account (KeyValue rows "email" and "password"). */
fun UserDataDao.saveAccount(email: String, passwd: String, nowtime: Long) {
    saveKeyValue("email", email, nowtime)
    saveKeyValue("password", passwd, nowtime)
}
