package unnamed

import cn.dortaza.mpp.model.Line
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The line edit page as its view model sees it. */
interface LineEditView : MvpView {
    fun onChildUpdated(child: Line)
}

/** Looks up the translation of an edited line (POST /app/translate/query) into its child line. */
class LineEditViewModel(val view: LineEditView, val appContext: AppComponent) : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + CoroutineExceptionHandler { _, e -> view.onException(e) }

    /** The child with childId takes the translation of the parent's text, in the user's languages. */
    suspend fun lookupChild(parentLine: Line, childId: String?) {
        val child = parentLine.childes.firstOrNull { it.id == childId } ?: return
        val setting = appContext.userDataDao.loadUserSetting(true)
        val translations = appContext.userDataDao.translateLines(
            listOf(parentLine.words), Language.fromCode(setting.from), Language.fromCode(setting.to)
        )
        val translation = translations.firstOrNull { it.query == parentLine.words } ?: translations.firstOrNull() ?: return
        child.setLang(translation.to)
        child.setWords(translation.translation)
        withContext(Dispatchers.Main.immediate) {
            if (view.isAttached()) view.onChildUpdated(child)
        }
    }
}

/** lookupChild as a coroutine block, for launch calls from Java (LookupClickListener). */
class ChildLineJob(
    private val viewModel: LineEditViewModel,
    private val parentLine: Line,
    private val childId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { viewModel.lookupChild(parentLine, childId) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
