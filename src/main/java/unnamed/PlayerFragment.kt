/*
 * Shows a document's page image with a tappable mask over each text line and embeds a
 * ChatTranslateFragment that lists the lines. onViewCreated wires taps on the crop view and asks
 * the presenter for the document by DOC_ID; showDocument stores it, builds the menu, starts a
 * background image load and adds the line list once. Box taps, playLine, setFocus and search all
 * end in focusIndex, which keeps selection as an index into the crop view's rectBitmaps rather
 * than into the document's lines. Edits move the selected box's points, and cancelEdit commits
 * them.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import cn.dortaza.android.R
import cn.dortaza.android.ui.widget.OcrCropImageView
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.Voice
import com.bumptech.glide.Glide
import java.io.File

/**
 * Document viewer (page OcrImage): the page image with a box over each text line, and the lines
 * with their translations below it (ChatTranslateFragment). Tapping a box or a line focuses it.
 */
class PlayerFragment : BaseFragment3(), OcrImageView {

    companion object {
        /** The page name records and routes use for this page. */
        const val PAGE_TYPE = "OcrImage"
    }

    /**
     * Found views stay cached by id until clearViewCache empties the map.
     */
    private val viewCache = mutableMapOf<Int, View>()
    @get:JvmName("presenterValue")
    private val presenter by lazy { OcrImagePresenter(this, appStore) }

    var document: Document? = null
    var translateFragment: ChatTranslateFragment? = null

    /** All line text of the document, one line each. */
    var ocrText: String? = null
    var editMode = false

    /** Index of the focused line, -1 for none. */
    var selection = -1

    /** The page's menu (speed, voice, edit, delete...), made once the document is shown. */
    var menuController: MenuController? = null

    /** The voice picked in the menu's voice row. */
    override val voice: Voice?
        get() = menuController?.getItems()?.firstOrNull { it.name == "voice" }?.value
            ?.let { appComponent.voiceRepository.findVoice(it) }

    override fun getLayoutId(): Int = R.layout.fragment_ocr_image

    override fun getPresenter(): OcrImagePresenter = presenter

    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    private fun cropView(): OcrCropImageView? = findCachedViewById(R.id.ocr_crop_image) as? OcrCropImageView

    fun getSearchText(): String = getStringParam("search").orEmpty()

    override fun getPopupData(): ViewModelState? = menuController?.presenter?.value as ViewModelState?

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The boxes' shape bitmaps are written to the crop folder of the cache.
        taskRunner.createDirectory("/crop")
        cropView()?.apply {
            multiTouchSelect = false
            onDrawListener = object : OcrCropImageView.TouchListener {
                override fun onPressed() {}

                override fun onReleased(text: String, ev: android.view.MotionEvent) {
                    // Only a release that reports empty text is handled; it focuses the box under
                    // the touch point, and a point outside every box (-1) is ignored.
                    if (text.isNotEmpty()) return
                    val index = findRectIndex(android.graphics.PointF(ev.x, ev.y))
                    if (index > -1) focusIndex(index, false)
                }
            }
        }
        val docId = getStringParam("DOC_ID")
        // Without a DOC_ID nothing is requested and the page stays empty until showDocument is
        // called.
        if (!docId.isNullOrBlank()) {
            presenter.getDocumentById(docId)
        }
    }

    override fun showDocument(document: Document?) {
        // A null document leaves the page as it was.
        this.document = document ?: return
        // Lines without words add empty lines, e.g. words "a" then null give "a\n".
        ocrText = document.lines.joinToString("\n") { it.words.orEmpty() }
        // The menu and the line list are made once; a later showDocument reloads the image but
        // reuses both.
        if (menuController == null) menuController = MenuController(this, appComponent)
        loadImage(document)
        if (translateFragment == null && document.lines.isNotEmpty()) {
            val lines = ChatTranslateFragment()
            lines.docId = document.id.orEmpty()
            lines.document = document
            lines.ocrImageView = this
            translateFragment = lines
            childFragmentManager.beginTransaction().replace(R.id.translate_container, lines).commitAllowingStateLoss()
        }
    }

    /** Decodes the page image off the main thread (a local file or an address) and lays the boxes over it. */
    private fun loadImage(document: Document) {
        // Opened from the crop page, the image is its compressed copy here (the upload may still run).
        val source = getStringParam("compressImageAppPath")?.takeIf { File(it).isFile }
            ?: getStringParam("IMAGE_PATH")?.takeIf { it.isNotBlank() } ?: document.image ?: return
        val context = context?.applicationContext ?: return
        Thread {
            val bitmap: Bitmap? = try {
                // An existing path is decoded directly; anything else goes through Glide, whose
                // get() blocks this background thread until the image arrives.
                if (File(source).exists()) BitmapFactory.decodeFile(source)
                else Glide.with(context).asBitmap().load(source).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The mask files are also written and decoded here, off the main thread; lines without
            // usable points get no box, so box indexes can differ from line indexes.
            val rects = document.lines.mapNotNull { line -> rectOf(line) }
            runOnMain {
                // When no crop view is found the decoded image and boxes are dropped.
                val crop = cropView() ?: return@runOnMain
                if (bitmap != null) crop.setImage(BitmapImageSource(bitmap, false))
                crop.rectBitmaps = rects.toMutableList()
                crop.showBlur = false
                crop.invalidate()
                dismissLoading()
                // A search parameter focuses its first matching line once the boxes exist.
                if (getSearchText().isNotBlank()) search(getSearchText(), true, false)
            }
        }.start()
    }

    private fun rectOf(line: Line): OcrRect? {
        // Entries that don't parse as numbers are dropped before counting, and only 8 or 12 values
        // make a box, e.g. "0,0,10,0,10,5,0,5" gives four corners.
        val points = line.points?.split(",")?.mapNotNull { it.trim().toFloatOrNull() } ?: return null
        if (points.size != 8 && points.size != 12) return null
        val context = context ?: return null
        // The mask is saved to a file named after the points and read back as the box bitmap.
        val path = BitmapUtils.saveShapeBitmap(context, toFileName(line.points), points, false, BitmapUtils.createMaskPaint())
        return OcrRect(BitmapFactory.decodeFile(path), points, line.id.orEmpty(), OcrType.IMAGE_OCR)
    }

    private fun focusIndex(index: Int, animate: Boolean) {
        val crop = cropView() ?: return
        // Out-of-range indexes, including -1, change nothing.
        if (index < 0 || index >= crop.rectBitmaps.size) return
        selection = index
        crop.focusLine(crop.rectBitmaps[index].id, index, editMode, animate)
        crop.invalidate()
    }

    /** Focuses the first line whose words contain text (case ignored). */
    fun search(text: String, highlight: Boolean, animate: Boolean) {
        val lines = document?.lines ?: return
        val index = lines.indexOfFirst { it.words?.contains(text, ignoreCase = true) == true }
        if (index < 0) return
        val crop = cropView() ?: return
        // The matching line is mapped to its box by id, because box positions skip lines without
        // points.
        val rectIndex = crop.rectBitmaps.indexOfFirst { it.id == lines[index].id }
        // highlight alone is enough to animate the focus.
        if (rectIndex > -1) focusIndex(rectIndex, animate || highlight)
    }

    fun dismissLoading() {
    }

    override fun refreshView() {
        getNavigator()?.let { activity?.onBackPressed() }
    }

    override fun playLine(lineId: String, play: Boolean, animate: Boolean) {
        val crop = cropView() ?: return
        val index = crop.rectBitmaps.indexOfFirst { it.id == lineId }
        if (index > -1) focusIndex(index, animate)
    }

    override fun getExtraParams(): Map<String, String> =
        mapOf("docId" to (document?.id ?: ""), "type" to PAGE_TYPE)

    override fun editPoints(points: String) {
        val values = points.split(",").mapNotNull { it.trim().toFloatOrNull() }
        // The same 8-or-12 rule as rectOf applies, and a box must be focused, since selection -1
        // returns.
        if (values.size != 8 && values.size != 12) return
        val crop = cropView() ?: return
        val index = if (selection > -1) selection else return
        crop.cropPoints = values.toXYPoints()
        crop.editLineIndex = index
        crop.invalidate()
    }

    override fun insertLine(line: Line, previousId: Int) {
        val doc = document ?: return
        val lines = doc.lines.toMutableList()
        // previousId is used as a position: the line goes just after it, clamped into the list, so
        // -1 inserts first and 5 in a list of 3 appends at 3.
        val at = (previousId + 1).coerceIn(0, lines.size)
        lines.add(at, line)
        doc.lines = lines
        // The new box is added at the end of rectBitmaps, whatever position the line took.
        rectOf(line)?.let { cropView()?.rectBitmaps?.add(it) }
        cropView()?.invalidate()
    }

    override fun setFocus(line: Line, focused: Boolean) {
        if (!focused) return
        playLine(line.id.orEmpty(), false, true)
    }

    override fun toggleEdit() {
        editMode = !editMode
        // Leaving edit mode goes through cancelEdit, which commits the moved points.
        if (!editMode) cancelEdit()
    }

    /** Looks up the focused line's words. */
    override fun lookup() {
        val lines = document?.lines ?: return
        val crop = cropView() ?: return
        // selection indexes boxes, so the box's id is what finds the line.
        val id = crop.rectBitmaps.getOrNull(selection)?.id ?: return
        val words = lines.firstOrNull { it.id == id }?.words ?: return
        getMainActivity()?.openWord(words)
    }

    override fun cancelEdit() {
        editMode = false
        // The crop view's edited points are committed before the redraw.
        cropView()?.commitCropPoints()
        cropView()?.invalidate()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
