package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine body that queries keyword history and suggestions for one keyword. */
class KeyWordQueryTask(
    private val viewModel: SearchSuggestionViewModel,
    private val keyWord: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.query(keyWord)
    }
}
