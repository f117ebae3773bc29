/*
 * Wraps one word lookup in the JVM shape of a suspend CoroutineScope block, so Java code can hand
 * it to launch. invoke builds the recorder from the stored arguments and runs its record under the
 * given continuation.
 */
package unnamed

import cn.dortaza.mpp.model.UserSetting
import cn.dortaza.mpp.model.WordClick
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * TranslateOneLineRecorder.record as a coroutine block, for launch calls from Java
 * (TranslateFragment): translate the word, show it and record the lookup.
 */
class TranslateWordTask(
    private val presenter: TranslatePresenter,
    private val word: String,
    private val fromLang: Language,
    private val toLang: Language,
    private val recordEnabled: Boolean,
    private val sentence: String?,
    private val separator: String?,
    private val setting: UserSetting,
    private val documentTitle: String?,
    private val clickHistory: MutableList<WordClick>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // A null separator becomes a single space before the recorder is built.
        val block: suspend () -> Unit = {
            TranslateOneLineRecorder(presenter, word, fromLang, toLang, recordEnabled, sentence, separator ?: " ", setting, documentTitle, clickHistory).record()
        }
        // Starts the block on the current thread without dispatching. While the lookup is
        // suspended this returns COROUTINE_SUSPENDED and completion is resumed when it ends;
        // otherwise the result is returned directly.
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
