package unnamed

import cn.dortaza.mpp.model.UserTag
import kotlinx.coroutines.launch

/**
 * Tag editor logic: the document's tags (tags, shown as chips) against the user's tags (the list),
 * matched by trimmed text, and saving the document's tags.
 */
class TagViewModel(val tagView: CoroutineScopeOwner, appContext: AppComponent) : BasePresenter(tagView, appContext) {

    /** The document whose tags are edited. */
    @JvmField
    var dataId: String = ""

    /** The document's tags. */
    @JvmField
    val tags: MutableList<UserTag> = mutableListOf()

    val userDataDao: UserDataDao by lazy { appContext.userDataDao }

    /** Reads the document's tags from the server. */
    suspend fun loadDocumentTags() {
        val loaded = if (dataId.isBlank()) emptyList() else userDataDao.getDataTags(dataId)
        tags.clear()
        loaded.forEach { addTag(it.tag.trim()) }
    }

    /** Ticks the user's tags the document has, then shows both. */
    suspend fun markChecked(userTags: MutableList<UserTag>) {
        val names = tags.map { it.tag.trim() }.toSet()
        userTags.forEach { it.checked = it.tag.trim() in names }
        immediate { tagView.refreshChips() }
    }

    fun addTag(text: String) {
        val tag = text.trim()
        if (tag.isNotEmpty() && tags.none { it.tag.trim() == tag }) {
            tags.add(UserTag().apply {
                this.tag = tag
                checked = true
            })
        }
    }

    /** Drops text from the document's tags and unticks it in the user's list. */
    fun removeTag(text: String, userTags: List<UserTag>) {
        val tag = text.trim()
        tags.removeAll { it.tag.trim() == tag }
        userTags.filter { it.tag.trim() == tag }.forEach { it.checked = false }
    }

    /** Saves the document's tags on the server. */
    fun save() {
        launch {
            userDataDao.saveUserTags(dataId, tags.toList())
            immediate { tagView.saveTags() }
        }
    }
}
