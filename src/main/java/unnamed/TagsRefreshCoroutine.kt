package unnamed

import cn.dortaza.mpp.model.UserTag
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Ticks the user's tags that the document has and shows chips and list again. */
class TagsRefreshCoroutine(
    private val viewModel: TagViewModel,
    private val userTags: MutableList<UserTag>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.markChecked(userTags)
    }
}
