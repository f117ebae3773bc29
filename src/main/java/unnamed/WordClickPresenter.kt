/*
 * Loads pages of the user's word clicks through UserDataDao and hands them to the view.
 * getUserWords fetches the next page at the current offset. pullWordClick first pulls new word
 * actions and, if anything changed or the list is still on its first page, reloads from offset 0.
 * Both strip the extractors from every sentence and word, JSON-encode the list and pass the text
 * and the objects to appendWords. The caller's WordPageParam carries the paging state, and each
 * call moves its offset forward.
 */
package unnamed

import cn.dortaza.mpp.model.WordClick
import cn.dortaza.mpp.model.WordPageParam
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class WordClickPresenter(view: WordClickView, appContext: AppComponent) : BasePresenter(view, appContext) {
    private val view: WordClickView = view
    /**
     * Resolved from appContext on first use, so construction does not touch the DAO.
     */
    val pageService: UserDataDao by lazy { this.appContext.userDataDao }
    private val secondaryService by lazy { this.appContext.secondaryService }

    /** Runs block on the main thread (the view is touched only there). */
    suspend fun runWithView(block: () -> Unit) = immediate(block)

    fun getUserWords(wordPageParam: WordPageParam) {
        // The loading state is shown only for the first page.
        if (wordPageParam.offset == 0) {
            view?.setLoading(true)
        }
        launch {
            runCatching {
                pageService.getUserWordClick(wordPageParam)
            }.onSuccess { wordClicks ->
                for (wordClick in wordClicks) {
                    val sentences = wordClick.lines
                    for (sentence in sentences) {
                        // Extractors are cleared on sentences and their child words, so the JSON
                        // sent to the view leaves them empty.
                        sentence.extractors = emptyList()
                        val children = sentence.childes
                        for (word in children) {
                            word.extractors = emptyList()
                        }
                    }
                }
                runWithView { view!!.setLoading(false) }
                if (!wordClicks.isEmpty()) {
                    val list = Json.encodeToString(ListSerializer(WordClick.Companion().serializer()), wordClicks)
                    // A null prefix is sent as an empty string, so the array always has two
                    // entries.
                    val arr = arrayOf<String>(list, wordPageParam.prefix ?: "")
                    view!!.appendWords(arr, wordClicks)
                    // The offset advances by the page size, not by the number of rows returned:
                    // offset 0 with limit 20 becomes 20.
                    wordPageParam.offset += wordPageParam.limit
                } else {
                    // An empty page means "show empty" only on the first page; a later empty page
                    // just ends paging.
                    if (wordPageParam.offset == 0) {
                        view!!.showEmpty()
                    }
                }
            }.onFailure { e ->
                runWithView { view!!.setLoading(false) }
                // Loading is hidden first, then the failure is rethrown to the launching scope.
                throw e
            }
        }
    }

    fun pullWordClick(wordPageParam: WordPageParam) {
        launch {
            runWithView { view!!.setLoading(true) }
            runCatching {
                val lastWord = pageService.getUserWordAction()
                // With no stored action, the pull starts from time 0.
                var lastTime = 0L
                if (lastWord != null) {
                    lastTime = lastWord.createTime
                }
                // Handed to findWordClicksByIds, which may fill it
                val wordClicks = ArrayList<String>()
                val pulled = pageService.pullUserWordAction(lastTime, wordClicks)
                // Nothing new and not on the first page: nothing to reload
                if ((pulled == null || pulled.isEmpty()) && wordClicks.size <= 0 && wordPageParam.offset != 0) {
                    emptyList<WordClick>()
                } else {
                    // Any change reloads the list from the first page.
                    wordPageParam.offset = 0
                    pageService.getUserWordClick(wordPageParam)
                }
            }.onSuccess { more1 ->
                for (wordClick in more1) {
                    val sentences = wordClick.lines
                    for (sentence in sentences) {
                        sentence.extractors = emptyList()
                        val children = sentence.childes
                        for (word in children) {
                            word.extractors = emptyList()
                        }
                    }
                }
                runWithView {
                    view!!.setLoading(false)
                    val list = Json.encodeToString(ListSerializer(WordClick.Companion().serializer()), more1)
                    val arr = arrayOf<String>(list)
                    view!!.appendWords(arr, more1)
                    // The offset advances by the rows received, so after a reload of 7 rows it
                    // becomes 7.
                    wordPageParam.offset += more1.size
                    // This happens only after a reload that returned nothing, since the skip
                    // branch leaves the offset above 0.
                    if (wordPageParam.offset == 0) {
                        view!!.showEmpty()
                    }
                }
            }.onFailure { e ->
                runWithView { view!!.setLoading(false) }
                throw e
            }
        }
    }
}
