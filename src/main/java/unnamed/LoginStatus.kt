package unnamed

/** Whether a user is signed in: the stored setting names a user. */
class LoginStatus(private val app: AppComponent) {
    fun isLogin(): Boolean = !app.loadUserSetting().userId.isNullOrBlank()
}

fun AppComponent.loginState(): LoginStatus = LoginStatus(this)
