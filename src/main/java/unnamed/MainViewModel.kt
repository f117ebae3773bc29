package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** CheckUpgradeContinuation's name for the main view model. */
typealias MainPresenter = MainViewModel

/**
 * State of the main activity: the open roots (RootCountItem rows) and the update check.
 */
class MainViewModel(val upgradeView: MainView, val repository: MainRepository) : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    val documentExporter: Lazy<OsUtils> = lazy { repository.container.documentExporter }

    val userDataDao = lazy { repository.container.userDataDao }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun runOnMain(block: () -> Unit) {
        mainHandler.post(block)
    }

    /** Checks for a newer version; fromAlarm is handed on to the dialog as isYear. */
    fun refresh(fromAlarm: Boolean) {
        launch {
            try {
                CheckUpgradeContinuation(this@MainViewModel, fromAlarm).checkUpgrade()
            } catch (e: Exception) {
                // no server or no network: no offer
                e.printStackTrace()
            }
        }
    }

    /** The root shown last, or null before any root was opened. */
    fun getCurrentRoot(): RootCount? = repository.rootCountRepository().current()

    /** Every open root, each with its pages as children. */
    fun getRootCountList(): List<RootCount> = repository.rootCountRepository().getAll()

    fun findRootCount(rootPageKey: String?): RootCount? =
        getRootCountList().firstOrNull { it.rootPageKey == rootPageKey }

    /** Records that currentPageKey (of pageType) is open in rootPageKey and is now its current page. */
    fun saveHistory(
        rootPageKey: String,
        currentPageKey: String,
        pageType: String,
        title: String?,
        url: String?,
        params: String?
    ) {
        repository.rootCountRepository().save(rootPageKey, currentPageKey, pageType, title, url, params)
    }

    /** The paging state of the current line list; the list pages observe it. */
    val lineListState = MutableLiveData<LineListState>()

    /** A line list restarted (MainActivity.resetLineLists): hands its state on to the observers. */
    fun updateState(state: LineListState) {
        lineListState.postValue(state)
    }
}
