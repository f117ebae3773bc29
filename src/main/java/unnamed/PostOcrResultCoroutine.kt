/*
 * Builds and saves a document from OCR lines. The dominant language of each line is detected, and
 * a source and target pair is chosen from the user setting. All lines are translated in one call,
 * and each matched translation becomes that line's only child. The saved copy returned by the
 * store is then passed to the view. PostOcrResultCoroutine starts this work on a supplied
 * continuation.
 */
package unnamed

import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

internal suspend fun postOcrResult(
    presenter: CropResultPresenter,
    lines: MutableList<Line>,
    title: String,
    imagePath: String,
    keywords: List<String>?
) {
    val document = Document()
    val setting = presenter.userDataDao.loadUserSetting(true)

    val languageArray = lines.map {
        // Only the first keyword, if any, serves as a hint; a null or empty list gives null.
        val km = if (keywords != null) keywords.firstOrNull() else null
        it.words.detectDominantLanguage(km, setting.from)
    }.map { it.code }

    val (fromCandidates, toCandidates) = languageArray.partitionByLanguage(setting)
    val (bestFrom, bestTo) = setting.pickLanguagePair(fromCandidates, toCandidates)

    val words = lines.map { it.words }
    val translations = presenter.userDataDao.translateLines(words, bestFrom, bestTo)

    lines.forEach { line ->
        val translation = translations.firstOrNull { line.words == it.query }
        if (translation != null) {
            line.editState = 1
            line.setLang(translation.from)
            val child = Line()
            child.editState = 1
            child.setLang(translation.to)
            child.setWords(translation.translation)
            line.setChildes(listOf(child))
        }
    }

    document.setLines(lines)
    document.setFromUrl(title)
    document.setImage(imagePath)
    // first() throws on an empty list, so at least one line is required.
    document.title = lines.first().words
    document.type = 0

    val copiedDocument = presenter.userDataDao.postDocument(document)
    presenter.runWithView {
        presenter.view?.run {
            copiedDocument.normalizeImageUrl()
            onDocumentSelected(copiedDocument)
        }
    }
}

/**
 * postOcrResult as a coroutine block, for launch calls from Java (OcrSaveTask): invoking it runs
 * postOcrResult on the given continuation.
 */
class PostOcrResultCoroutine(
    private val presenter: CropResultPresenter,
    private val lines: MutableList<Line>,
    private val title: String,
    private val imagePath: String,
    private val keywords: List<String>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { postOcrResult(presenter, lines, title, imagePath, keywords) }
        // Runs the block without dispatching and returns COROUTINE_SUSPENDED if it suspends,
        // otherwise its result.
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
