package unnamed

import cn.dortaza.android.R
import cn.dortaza.mpp.model.Document

/**
 * Opens lines handed over as JSON (params "lines", "title", "fromUrl") as a new document: the
 * lines are saved, then the document page opens in place of this one.
 */
class LinesFragment : BaseFragment3(), LinesView {
    @JvmField
    val linesJson: Lazy<String> = lazy { getStringParam("lines") ?: "[]" }

    @JvmField
    val title: Lazy<String> = lazy { getStringParam("title") ?: "" }

    @JvmField
    val fromUrl: Lazy<String> = lazy { getStringParam("fromUrl") ?: "" }

    private val linesViewModel by lazy { LinesViewModel(this, appComponent) }

    override fun getViewModel(): LinesViewModel = linesViewModel

    override fun getLayoutResId(): Int = R.layout.fragment_lines

    override fun loadData() {
        OpenLinesAction(this).invoke()
    }

    override fun onDocumentCreated(document: Document) {
        getMainActivity()?.openDocument(getCurrentPageKey(), getRootPageKey(), document, null)
    }
}
