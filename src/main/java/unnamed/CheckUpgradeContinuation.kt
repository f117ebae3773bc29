/*
 * Fetches the AppVersion for the code from getAppVersionCode, then shows the upgrade prompt on the
 * main thread and passes force through.
 */
package unnamed

import cn.dortaza.mpp.model.AppVersion

internal class CheckUpgradeContinuation(private val view: MainPresenter, private val force: Boolean) {
  suspend fun checkUpgrade() {
    val service: OsUtils = view.documentExporter.value
    val platform: String = service.getAppVersionCode()
    val appVersion: AppVersion = view.userDataDao.value.getAppVersion(platform)
    view.runOnMain { view.upgradeView.showUpgrade(appVersion, force) }
  }
}
