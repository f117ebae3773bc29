package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine body that loads the search engines of one type into the chooser. */
class LoadSearchEnginesBlock(
    private val presenter: SearchEnginePresenter,
    private val type: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.loadSearchEngines(type)
    }
}
