package unnamed

import cn.dortaza.mpp.model.Document

/** The crop page as its presenter sees it. */
interface CropResultView : MvpView {
    /** The recognised lines were saved as this document; the page opens it. */
    fun onDocumentSelected(document: Document)
}
