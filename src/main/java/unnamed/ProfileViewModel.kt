package unnamed

import kotlinx.coroutines.CoroutineScope

/** What the profile page's listeners ask of its view model. */
interface ProfileViewModel : CoroutineScope {
    /** Signs out, or closes the account when deleteAccount, then tells the page. */
    suspend fun signOut(deleteAccount: Boolean)
}
