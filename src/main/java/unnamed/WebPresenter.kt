package unnamed

import cn.dortaza.mpp.model.BrowserHistory
import cn.dortaza.mpp.model.UserSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The presenter of the browser page under the name the history and delete tasks use. */
typealias RootWebPresenter = WebPresenter

/**
 * Presenter of the browser page (TranslateWebFragment): cuts page text into words and translates
 * it for the page script (POST /browser/cut/word, /app/translate/query), keeps the browser
 * history and deletes the document the page shows.
 */
class WebPresenter(val view: WebTranslateView, val services: AppComponent) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Urls that are not written to the browser history (search result and blank pages). */
    val patterns = listOf(Regex("^about:.*"), Regex("^data:.*"), Regex("^file:.*"))

    /** Incognito: nothing is written to the history. */
    var inCognitoMode = false

    /** The app's repository (suspending calls). */
    fun userDataDao(): RepositoryImpl = services.userDataDao as RepositoryImpl

    /** The server API. */
    private fun remote(): CommonRemoteDataSource =
        ((services as AppContext).manager as AppManager.DataContext).remote

    /** The stored user setting, read without waiting. */
    fun dataStore(): UserSettingSource = UserSettingSource(services)

    class UserSettingSource(private val services: AppComponent) {
        fun getUserSetting(): UserSetting = services.userDataDao.getCurrentUserSetting()
    }

    /** Cuts the text the page sent (JSON) into words; the answer goes back by request id. */
    fun cutWord(jsArgs: Any, id: Long) {
        scope.launch {
            val words = try {
                withContext(Dispatchers.IO) { remote().cutWord(jsArgs.toString()) }
            } catch (e: Exception) {
                e.printStackTrace()
                "[]"
            }
            view.onCutWordResult(id, words)
        }
    }

    /** Translates map["text"] from map["from"] (default auto) to map["to"] (default the user's language). */
    fun translateText(map: Map<String, Any?>) {
        val text = map["text"]?.toString() ?: return
        val from = map["from"]?.toString() ?: "auto"
        val to = map["to"]?.toString() ?: (dataStore().getUserSetting().to ?: "zh")
        scope.launch {
            val result = try {
                withContext(Dispatchers.IO) { remote().baiduTranslation(listOf(text), from, to) }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            view.onTranslateResult(text, result)
        }
    }

    /** A page finished loading with this title: it goes into the browser history. */
    fun openUrlInPage(url: String, title: String) {
        if (inCognitoMode || patterns.any { it.matches(url) }) return
        scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    userDataDao().addBrowserHistory(BrowserHistory().apply {
                        // The table's key: each visit is a row of its own.
                        id = java.util.UUID.randomUUID().toString()
                        createTime = System.currentTimeMillis().toString()
                        this.url = url
                        this.title = title
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Deletes the document docId; the page hears of it through onDocumentDeleted. */
    fun deleteDocument(docId: String?) {
        scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    docId?.let { userDataDao().removeProgram(it) }
                }
                view.onDocumentDeleted()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
