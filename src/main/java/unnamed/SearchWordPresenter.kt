package unnamed

import cn.dortaza.mpp.model.WordClick
import cn.dortaza.mpp.model.query.SearchWordParam
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Pages through the user's saved words for SearchResultFragment2. */
class SearchWordPresenter(private val wordView: SearchWordView, appContext: AppComponent) :
    BasePresenter(wordView, appContext) {

    private val dao by lazy { appContext.userDataDao }

    /** Loads the page of words at param.offset and moves the offset past it. */
    fun loadMore(param: SearchWordParam) {
        launch {
            immediate { wordView.setUpdating(true) }
            val words: List<WordClick> = dao.searchUserWordClick(param)
            val json = Json.encodeToString(words)
            immediate {
                wordView.setUpdating(false)
                wordView.onSearchResult(arrayOf(json))
            }
            param.offset += words.size
        }
    }
}
