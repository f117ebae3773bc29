package unnamed

/**
 * When the sign-in page last asked the user to sign in (0 when it is not asking); the sign-in page
 * resets it as it closes so the next prompt can open it again.
 */
var AppComponent.requestCounter: Long
    get() = LoginState.requestTime
    set(value) {
        LoginState.requestTime = value
    }

object LoginState {
    @Volatile
    @JvmStatic
    var requestTime: Long = 0L
}

/** Stores a complete setting on this device only (the server already has it). */
suspend fun UserDataDao.updateUserSetting(setting: cn.dortaza.mpp.model.UserSetting) = saveUserSettingLocally(setting)
