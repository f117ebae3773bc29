package unnamed

import cn.dortaza.mpp.model.AppVersion
import cn.dortaza.mpp.model.CredentialResult

/** What the main activity shows for its view model: update offers and upload credentials. */
interface MainView {
    fun getViewModel(): MainViewModel

    /** isYear: the check was asked for by the user, so "up to date" is shown too. */
    fun onAppVersion(appVersion: AppVersion, isYear: Boolean)

    fun onCredentialResult(credentialResult: CredentialResult, compressImageAppPath: String)

    fun showUpgrade(appVersion: AppVersion, force: Boolean) = onAppVersion(appVersion, force)
}
