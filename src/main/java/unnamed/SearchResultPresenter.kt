package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** A search page that shows a loading state while a search keyword is saved. */
interface SearchResultView : MvpView {
    fun setLoading(loading: Boolean)
}

/** Saves searched keywords to the keyword history (see addKeyWordHistory). */
class SearchResultPresenter(@JvmField val view: SearchResultView, appContext: AppComponent) : CoroutineScope {

    val documentRepository = lazy { appContext.userDataDao }

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    /** Runs block on the main thread while the view is still attached. */
    suspend fun runWithView(block: () -> Unit) {
        withContext(Dispatchers.Main) {
            if (view.isAttached()) block()
        }
    }
}
