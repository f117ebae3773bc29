/*
 * Finishes a third-party login by loading the stored user setting for the account id and type. A
 * complete setting is written back with an update. An incomplete one has its fields filled from
 * the host's current setting and is then saved. The host is told the login is done only after the
 * DAO call returns.
 */
package unnamed

import cn.dortaza.mpp.model.UserSetting

suspend fun thirdUserLogin(presenter: UserLoginPresenter, accountId: String, accountType: String) {
    val setting = presenter.getUserDataDao().findUserSetting(accountId, accountType)
    // 如果用户偏好设置不完整，使用默认设置
    var userSetting: UserSetting
    if (!setting.isIncomplete()) {
        presenter.getUserDataDao().updateUserSetting(setting)
        userSetting = setting
    } else {
        // This is the same object as setting, so the assignments below overwrite the loaded
        // setting in place rather than a copy.
        userSetting = setting
        val defaultSetting = presenter.host.currentSetting
        userSetting.country = defaultSetting.country
        userSetting.from = defaultSetting.from
        userSetting.to = defaultSetting.to
        userSetting.language = defaultSetting.language
        userSetting.platform = defaultSetting.platform
        presenter.getUserDataDao().saveUserSetting(userSetting)
    }
    // Reached from both branches, after the update or save has finished.
    presenter.host.onLoginDone()
}
