package unnamed

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.Toast
import cn.dortaza.android.R
import cn.dortaza.android.ui.quillandroid.NoteEditorWebView
import cn.dortaza.android.ui.quillandroid.toolbar.ToolbarToggleButton
import cn.dortaza.android.ui.quillandroid.toolbar.defaults.BoldButton
import cn.dortaza.android.ui.quillandroid.toolbar.defaults.ItalicButton
import cn.dortaza.android.ui.quillandroid.toolbar.defaults.StrikeButton
import cn.dortaza.android.ui.quillandroid.toolbar.defaults.UnderlineButton
import cn.dortaza.mpp.model.Document
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Page "note": the note editor (a Quill page in NoteEditorWebView, web/note.html) with its format
 * toolbar. A note is a document of type 2 whose noteContent is Quill's stored form, a JSON array of ops
 * (as RepositoryImpl.summarizeImages reads it). Opened with a
 * "docId" it edits that note, otherwise a new one; the save button posts it (POST /document).
 */
class NoteFragment : BaseFragment3() {

    @get:JvmName("presenterValue")
    private val presenter by lazy { NotePresenter(this, appComponent) }

    /** The note being edited; a new one has no id until it is saved. */
    var document: Document = newNote()

    /** The editor's ops (a JSON array), as the page last reported them (noteChanged). */
    @Volatile
    var content: String = "[]"

    override fun getLayoutId(): Int = R.layout.fragment_note

    override fun getPageName(): String = "note"

    override fun getPresenter(): NotePresenter = presenter

    private fun editor(): NoteEditorWebView? = view?.findViewById(R.id.note_editor)

    override fun initViews() {
        val editor = editor() ?: return
        editor.settings.javaScriptEnabled = true
        editor.addJavascriptObject(this, null)
        val toolbar = requireView().findViewById<LinearLayout>(R.id.note_toolbar)
        val size = (40 * resources.displayMetrics.density).toInt()
        for (button in listOf<ToolbarToggleButton>(BoldButton(requireContext()), ItalicButton(requireContext()),
                UnderlineButton(requireContext()), StrikeButton(requireContext()))) {
            button.setOnValueChangeListener { format, value ->
                editor.callJs<Any>("format", arrayOf(format.quillName, value), null)
            }
            toolbar.addView(button, 0, LinearLayout.LayoutParams(size, size))
        }
        requireView().findViewById<View>(R.id.note_save).setOnClickListener { save() }
        requireView().findViewById<View>(R.id.note_back).setOnClickListener { activity?.onBackPressed() }
    }

    override fun loadInitialData(savedInstanceState: Bundle?) {
        val docId = getStringParam("docId")
        if (!docId.isNullOrBlank()) presenter.load(docId)
        editor()?.loadUrl("file:///android_asset/web/note.html")
    }

    /** The loaded note; the page asks for its content with getNote. */
    fun showNote(note: Document?) {
        note ?: return
        document = note
        content = note.noteContent?.takeIf { it.isNotBlank() } ?: "[]"
        editor()?.callJs<Any>("setContents", arrayOf(content), null)
    }

    /** Posts the note with the editor's content; the saved note (with its id) replaces it. */
    fun save() {
        val note = document
        note.noteContent = content
        val text = (appJson().parseToJsonElement(content) as JsonArray)
            .joinToString("") { ((it as JsonObject)["insert"] as? JsonPrimitive)?.content.orEmpty() }
            .replace(Regex("\\s+"), " ").trim()
        note.lineText = text
        note.title = text.take(30)
        presenter.save(note)
    }

    fun onSaved(note: Document) {
        document = note
        context?.let { Toast.makeText(it, "保存成功", Toast.LENGTH_SHORT).show() }
    }

    /** Called by the page on load: the ops to show. */
    @JavascriptInterface
    fun getNote(args: Any?): String = content

    /** Called by the page when the text changes: the editor's ops. */
    @JavascriptInterface
    fun noteChanged(ops: Any?) {
        content = ops?.toString() ?: "[]"
    }

    private fun newNote() = Document().also {
        it.type = 2
        it.lines = emptyList()
    }
}

/** Loads and saves notes for the note page. */
class NotePresenter(val notePage: NoteFragment, appContext: AppComponent) : BasePresenter(notePage, appContext) {

    fun load(docId: String) = launch {
        val note = appContext.userDataDao.getDocument(docId)
        immediate { notePage.showNote(note) }
    }

    fun save(note: Document) = launch {
        val saved = appContext.userDataDao.saveDocument(note)
        immediate { notePage.onSaved(saved) }
    }
}
