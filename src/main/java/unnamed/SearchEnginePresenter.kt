package unnamed

import cn.dortaza.mpp.model.SearchEngine
import kotlinx.coroutines.launch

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
        }.also { engines ->
            // The engine chosen before (table SearchEngine) is the checked one.
            val chosen = store()?.chosen(type) ?: return@also
            if (engines.any { it.name == chosen.name }) engines.forEach { it.checked = it.name == chosen.name }
        }
    }

    private fun store(): SearchEngineStore? = (appContext.osUtils as? AppBridgeImpl)?.let { SearchEngineStore(it.storage) }

    /** A tap on engine's row in the chooser. */
    fun chooseEngine(engine: SearchEngine) {
        launch { choose(engine) }
    }

    /** The user chose engine (a tap on its row): it is saved and the list shows it checked. */
    suspend fun choose(engine: SearchEngine) {
        store()?.choose(engine)
        loadSearchEngines(engine.type ?: "web")
    }

    /** Hands the engines of type to the view, on the main thread. */
    suspend fun loadSearchEngines(type: String) {
        val engines = enginesOf(type)
        immediate { engineView.onSearchEnginesLoaded(engines) }
    }
}

/** The search engine chosen per type: one row of the table SearchEngine for each type. */
class SearchEngineStore(private val storage: LocalDatabaseHelper) {

    fun chosen(type: String): SearchEngine? {
        val cursor = storage.readableDatabase.rawQuery("select id, name, url, type from SearchEngine where type = ? order by id desc limit 1", arrayOf<Any?>(type))
        try {
            if (!cursor.moveToNext()) return null
            return SearchEngine().apply {
                id = cursor.getInt(0)
                name = cursor.getString(1)
                url = cursor.getString(2)
                this.type = cursor.getString(3)
                checked = true
            }
        } finally {
            cursor.close()
        }
    }

    fun choose(engine: SearchEngine) {
        val type = engine.type ?: "web"
        storage.writableDatabase.execSQL("delete from SearchEngine where type = ?", arrayOf<Any?>(type), null)
        storage.writableDatabase.execSQL("insert into SearchEngine (name, url, type) values (?, ?, ?)", arrayOf<Any?>(engine.name, engine.url, type), null)
    }

    /** The search URL of text (already encoded) with the chosen web engine, Baidu when none was chosen. */
    fun searchUrl(encodedText: String): String =
        (chosen("web")?.url ?: "http://m.baidu.com/s?word=%s").replace("%s", encodedText)
}
