package unnamed

import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

/** Audio and line saving for the document's line list (ChatTranslateFragment). */
class TranslateViewModel(private val translateView: TranslateView, appContext: AppComponent) :
    BasePresenter(translateView, appContext) {

    /** Reads the whole document with the voice; the view gets the audio file's path. */
    fun playAudio(document: Document, voiceName: String, engineType: String) {
        launch {
            val path = appContext.audioService().getSubtitleAudio(document, voiceName, engineType, "ssml")
            immediate { translateView.onTextReceived(path) }
        }
    }

    /**
     * Saves the lines the page sent (a JSON list of Line), each with its box from pointList (line id
     * to "x,y,..."), and hands over the document the server returns.
     */
    fun saveLines(arg: Any, pointList: Map<String, String>, callback: (Document) -> Unit) {
        launch {
            val lines = json().decodeFromString(ListSerializer(Line.Companion().serializer()), arg.toString())
            for (line in lines) {
                pointList[line.id]?.let { line.points = it }
            }
            callback(appContext.userDataDao.updateLines(lines))
        }
    }
}
