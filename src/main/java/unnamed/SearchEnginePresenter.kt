package unnamed

import cn.dortaza.mpp.model.SearchEngine

/** The search engines offered per type ("web" pages, "word" dictionaries), the first one chosen. */
class SearchEnginePresenter(private val engineView: SearchEngineView, appContext: AppComponent) :
    BasePresenter(engineView, appContext) {

    /** The engines of type, with %s where the query goes. */
    fun enginesOf(type: String): List<SearchEngine> {
        val entries = when (type) {
            "word" -> listOf(
                "有道" to "https://m.youdao.com/m/result?word=%s",
                "必应" to "https://cn.bing.com/dict/search?q=%s",
                "百度翻译" to "https://fanyi.baidu.com/#auto/zh/%s"
            )
            else -> listOf(
                "百度" to "http://m.baidu.com/s?word=%s",
                "必应" to "https://cn.bing.com/search?q=%s",
                "搜狗" to "https://m.sogou.com/web/searchList.jsp?keyword=%s",
                "Google" to "https://www.google.com/search?q=%s"
            )
        }
        return entries.mapIndexed { index, (name, url) ->
            SearchEngine().apply {
                this.id = index
                this.name = name
                this.url = url
                this.type = type
                this.checked = index == 0
            }
        }
    }

    /** Hands the engines of type to the view, on the main thread. */
    suspend fun loadSearchEngines(type: String) {
        val engines = enginesOf(type)
        immediate { engineView.onSearchEnginesLoaded(engines) }
    }
}
