package unnamed

import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The lines page as its view model sees it. */
interface LinesView : MvpView {
    fun onDocumentCreated(document: Document)
}

/** Saves handed-over lines as a document (POST /document) for the lines page. */
class LinesViewModel(val view: LinesView, val appContext: AppComponent) : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + CoroutineExceptionHandler { _, e -> view.onException(e) }

    suspend fun openLines(lines: List<Line>, title: String, fromUrl: String) {
        val document = Document()
        document.setLines(lines.toMutableList())
        document.setFromUrl(fromUrl)
        // Without a title the first line names the document.
        document.title = title.ifEmpty { lines.firstOrNull()?.words ?: "" }
        document.type = if (fromUrl.isEmpty()) 2 else 1
        val saved = appContext.userDataDao.postDocument(document)
        withContext(Dispatchers.Main.immediate) {
            if (view.isAttached()) view.onDocumentCreated(saved)
        }
    }
}

/** openLines as a coroutine block, for launch calls from Java (OpenLinesAction). */
class OpenLinesBlock(
    private val viewModel: LinesViewModel,
    private val lines: List<Line>,
    private val title: String,
    private val fromUrl: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { viewModel.openLines(lines, title, fromUrl) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
