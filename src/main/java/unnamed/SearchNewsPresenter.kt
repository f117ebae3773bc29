/*
 * Pages through subject classes matching a keyword and hands them to the view as a JSON string.
 */
package unnamed

import cn.dortaza.mpp.model.SubjectClass
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SearchNewsPresenter(private val newsView: SearchNewsView, appContext: AppComponent): BasePresenter(newsView, appContext) {
    // 数据库
    private val model  by lazy { appContext.userDataDao}

    fun searchNews(searchNewsParam: SearchNewsParam) {
        val keyword = searchNewsParam.keyword
        // A blank keyword launches nothing, so the view gets no results call.
        if (keyword.isNotBlank()) {
            launch {
                val newses: List<SubjectClass> = model.getSubjectClasses(keyword, searchNewsParam.start, searchNewsParam.count)
                        .filter { it.title.isNotBlank() }
                // Advances the caller's paging cursor in place. For example, start 0 with count 20
                // becomes 20, so the next call fetches the following page.
                searchNewsParam.start = searchNewsParam.start + searchNewsParam.count
                newsView.showResults(Json.encodeToString(newses))
            }
        }
    }
}
