/*
 * Searches stored documents for a query and hands them to the view as one JSON array string. A
 * blank query returns "[]" at once without launching a coroutine.
 */
package unnamed

import cn.dortaza.mpp.model.Document
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

open class SearchDocumentPresenter(private val searchLineView: SearchCallback, appContext: AppComponent) : BasePresenter(searchLineView, appContext) {
    private val model by lazy { appContext.userDataDao }

    fun searchLine(searchDocParam: SearchDocParam) {
        if (searchDocParam.query.isBlank()) {
            searchLineView.onSearchResult("[]")
            return
        }
        launch {
            // Results pass through applyDocumentScales with appContext.scale before they are
            // encoded.
            val documents: List<Document> = applyDocumentScales(model.getDocumentsByRequest(searchDocParam), appContext.scale)
            searchLineView.onSearchResult(Json.encodeToString(documents))
        }
    }
}
