package unnamed

import kotlinx.coroutines.launch

/** Profile page logic: sign out and close the account. */
class UserProfileViewModel(private val profileView: UserProfileFragment, @Suppress("UNUSED_PARAMETER") hostActivity: Any?) :
    BasePresenter(profileView, profileView.appComponent), ProfileViewModel {

    /** The user's data store. */
    val model: UserDataDao by lazy { profileView.appComponent.userDataDao }

    override suspend fun signOut(deleteAccount: Boolean) {
        immediate { profileView.setLoading(true) }
        if (deleteAccount) model.closeAccount() else model.logout()
        // Clears what this device kept of the user and ends the busy state.
        unnamed.logout(this)
        immediate { profileView.logout(deleteAccount) }
    }

    /** The profile's sign-out button. */
    fun logout(deleteAccount: Boolean) {
        launch { signOut(deleteAccount) }
    }
}

/** The view model under the name the sign-out step uses. */
typealias UserProfilePresenter = UserProfileViewModel

/** Shows or hides a profile page's busy state; other views have none. */
fun MvpView?.setLoading(loading: Boolean) {
    (this as? UserProfileView)?.setLoading(loading)
}
