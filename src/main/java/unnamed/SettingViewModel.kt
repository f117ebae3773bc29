package unnamed

import cn.dortaza.mpp.model.UserLanguage
import cn.dortaza.mpp.model.UserSetting
import kotlinx.coroutines.launch

/**
 * Settings page logic: loads the user's setting, changes the language to learn, clears the cache,
 * signs out and closes the account.
 */
class SettingViewModel(private val settingView: SettingFragment, appStore: AppComponent) :
    BasePresenter(settingView, appStore) {

    private val dao: UserDataDao by lazy { appStore.userDataDao }

    init {
        // The language sheet answers through the fragment manager both pages share.
        settingView.parentFragmentManager.setFragmentResultListener(OptionPickerSheet.REQUEST_KEY, settingView) { _, result ->
            setLearnLanguage(result.getInt(OptionPickerSheet.KEY_INDEX, -1))
        }
    }

    /** The languages that can be learned, with their own names (UserLanguage.local). */
    fun getLanguages(): List<UserLanguage> =
        dao.getUserLanguages().onEach { it.local = settingView.taskRunner.getLanguageName(it.language) }

    /** Reads the setting (from the server when none is stored here) and shows it. */
    suspend fun loadSettings() {
        val setting = runCatching { dao.getUserSetting(false) }.getOrElse { dao.getCurrentUserSetting() }
        immediate { settingView.bindUserSetting(setting) }
    }

    /** The learning language is the index-th of getLanguages; it is saved here and on the server. */
    fun setLearnLanguage(index: Int) {
        val languages = getLanguages()
        if (index !in languages.indices) return
        launch {
            val setting: UserSetting = dao.getCurrentUserSetting()
            setting.to = languages[index].language
            if (setting.userId.isNullOrBlank()) {
                dao.saveUserSettingLocally(setting)
            } else {
                dao.saveUserSetting(setting)
            }
            immediate { settingView.bindUserSetting(setting) }
        }
    }

    /** Drops cached pages, audio and images. */
    fun clearCache() {
        launch {
            dao.clearCache()
            immediate { settingView.showError("缓存已清除") }
        }
    }

    /** Writes the documents and words to the password zip and opens the share sheet (DocumentBackupService). */
    fun backup() {
        launch {
            runCatching { appContext.documentBackupService().backup() }.onFailure {
                appContext.documentExporter.dismissLoading()
                immediate { settingView.showError("备份失败") }
            }
        }
    }

    /** Signs out, or closes the account when deleteAccount; either way the stored user goes. */
    fun logout(deleteAccount: Boolean) {
        launch {
            if (deleteAccount) dao.closeAccount() else dao.logout()
            // As the profile's sign-out: what this device kept of the user goes too.
            dao.clearHistory()
            val setting = dao.getCurrentUserSetting()
            immediate {
                settingView.onLogoutSuccess()
                settingView.bindUserSetting(setting)
            }
        }
    }
}
