package unnamed

import cn.dortaza.mpp.model.UserTag
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The tag editor's first load: the document's tags, then the user's tags into userTags. */
class TagsInitCoroutine(
    private val userTags: MutableList<UserTag>,
    private val viewModel: TagViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadDocumentTags()
        userTags.loadUserTags(viewModel)
    }
}
