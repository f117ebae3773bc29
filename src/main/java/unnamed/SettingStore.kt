package unnamed

import cn.dortaza.mpp.model.UserSetting

/** Reads the signed-in user's setting for the crop page. */
class SettingStore(private val appContext: AppComponent) {
    fun getCurrentUserSetting(): UserSetting = appContext.userDataDao.getCurrentUserSetting()
}
