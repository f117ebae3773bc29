package unnamed

import cn.dortaza.mpp.model.ProgramDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the program document (video address and lines) from the server and hands it to the video
 * page on the main thread. A failed load is logged and the page keeps waiting.
 */
class LoadDocumentTask(
    private val presenter: LinePresenter,
    private val docId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val document: ProgramDocument = try {
            withContext(Dispatchers.IO) {
                presenter.appContext.userDataDao.getProgramDocument(docId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        withContext(Dispatchers.Main) {
            presenter.fragment.onDocumentLoaded(document)
        }
    }
}
