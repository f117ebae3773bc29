/*
 * Logs in the user decoded from userJson and stores their settings through the presenter's
 * userDataDao. If the stored settings are complete, only the user name is refreshed; if not, the
 * settings kept by the view are copied in and saved. The database is then closed and the view
 * finished.
 */
package unnamed

import cn.dortaza.mpp.model.UserInfo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend fun userLogin(userJson: Any, presenter: PresenterHost) {
    val user = Json.decodeFromString<UserInfo>(userJson.toString())
    var oldSetting = presenter.userDataDao.loginUser(user)
    val userId = oldSetting.userId
    // Complete settings go through updateUserSetting; incomplete ones are filled from the view and
    // go through saveUserSetting instead.
    if (!oldSetting.isIncomplete()) {
        oldSetting.userName = user.username
        presenter.userDataDao.updateUserSetting(oldSetting)
    } else {
        // Take over the settings kept by the view, keeping the stored user id
        val newSetting = presenter.view.savedUser()
        oldSetting.userId = userId
        oldSetting.country = newSetting.country
        oldSetting.from = newSetting.from
        oldSetting.to = newSetting.to
        oldSetting.language = newSetting.language
        oldSetting.platform = newSetting.platform
        oldSetting.userName = user.username
        presenter.userDataDao.saveUserSetting(oldSetting)
    }
    // The database is closed before the view finishes, after either branch has written.
    presenter.userDataDao.closeDatabase()
    presenter.view.finish()
}
