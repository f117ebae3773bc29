package unnamed

import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.Voice

/** The document viewer (page OcrImage) as its presenter and its line list see it. */
interface OcrImageView : MvpView {
    /** The chosen reading voice, or null before one is loaded. */
    val voice: Voice?

    fun showDocument(document: Document?)

    /** The document was deleted: leave the page. */
    fun refreshView()

    /** Highlights the line on the image, and plays it when play is set. */
    fun playLine(lineId: String, play: Boolean, animate: Boolean)

    fun getExtraParams(): Map<String, String>

    /** New corner points for the line being edited, as "x,y,x,y,..." from the web page. */
    fun editPoints(points: String)

    fun insertLine(line: Line, previousId: Int)

    fun setFocus(line: Line, focused: Boolean)

    fun toggleEdit()

    fun lookup()

    fun cancelEdit()
}
