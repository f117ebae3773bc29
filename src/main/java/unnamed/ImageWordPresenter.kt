package unnamed

import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.UserLanguage
import cn.dortaza.mpp.model.WordClick
import kotlinx.coroutines.launch

/** Presenter of the words page of an OCR image (ImageWordFragment). */
class ImageWordPresenter(private val pageView: PageView, appContext: AppComponent) : BasePresenter(pageView, appContext) {

    /** Files and the excluded-word list. */
    val documentExporter: OsUtils get() = appContext.documentExporter

    fun userDataDao(): UserDataDao = appContext.userDataDao

    /** The address of one of the app's web pages (web/<name>.html), debug server aware. */
    fun pageUrl(name: String): String = exportPage(name)

    suspend fun runWithView(block: () -> Unit) = immediate(block)

    /** Collects the words of the lines, saves them as word clicks and hands them to callback. */
    fun wordTranslateCoroutine(lines: List<Line>, callback: (List<WordClick>) -> Unit) {
        launch {
            WordTranslateCoroutine(this@ImageWordPresenter, lines, callback).invokeSuspend()
        }
    }

    /** Fills userLanguages with the user's languages. */
    fun userLanguagesCoroutine(userLanguages: MutableList<UserLanguage>) {
        launch {
            val languages = userDataDao().getUserLanguages()
            runWithView {
                userLanguages.clear()
                userLanguages.addAll(languages)
            }
        }
    }
}
