package unnamed

import cn.dortaza.mpp.model.UserSetting

/**
 * The sign-in page as the sign-in steps (userLogin, thirdUserLogin) and LoginPresenter see it.
 */
interface PresenterHost : MvpView {
    /** Set once a sign-in step has stored the user's setting. */
    var isLogin: Boolean

    fun getPresenter(): LoginPresenter

    /** The setting kept on this device, used to fill in what the server's setting lacks. */
    fun getUserSetting(): UserSetting

    /** Refreshes the page under this one and leaves the sign-in page. */
    fun onCloseRequested()

    fun onKeyboardChange(isShow: Boolean, height: Int)

    fun showError(message: String)

    /** The setting a new account starts from. */
    fun savedUser(): UserSetting = getUserSetting()

    val currentSetting: UserSetting get() = getUserSetting()

    /** A sign-in step is done; the completion handler then loads the profile and closes the page. */
    fun finish() {
        isLogin = true
    }

    fun onLoginDone() = finish()
}

/** The user's data store, reached through the page's presenter. */
val PresenterHost.userDataDao: UserDataDao get() = getPresenter().getUserDataDao()

/** The page itself, under the name the sign-in steps use for it. */
val PresenterHost.view: PresenterHost get() = this
