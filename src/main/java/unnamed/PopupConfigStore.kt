package unnamed

import android.content.Context
import cn.dortaza.mpp.model.OptValue
import cn.dortaza.mpp.model.PopupItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The popup menu items of the browser, kept as JSON in the shared preferences "popup_config".
 * The item titled "导航" holds the web shortcuts as its option values; the last option is the
 * "添加" tile, so new shortcuts go in front of it.
 */
class PopupConfigStore(context: Context) {
    private val prefs = context.getSharedPreferences("popup_config", Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    @Suppress("UNCHECKED_CAST")
    private val serializer = ListSerializer(PopupItem.PopupItemSerializer.INSTANCE as KSerializer<PopupItem>)

    fun getPopupItems(): MutableList<PopupItem> {
        val text = prefs.getString("items", null) ?: return defaultItems()
        return try {
            json.decodeFromString(serializer, text).toMutableList()
        } catch (e: Exception) {
            e.printStackTrace()
            defaultItems()
        }
    }

    fun savePopupItems(items: List<PopupItem>) {
        prefs.edit().putString("items", json.encodeToString(serializer, items)).apply()
    }

    /** The web shortcuts, without the trailing "添加" tile. */
    fun getNavValues(): MutableList<OptValue> {
        val list = getPopupItems().firstOrNull { it.title == NAV_TITLE }?.optValueList ?: return mutableListOf()
        return list.filter { it.id != ADD_ID }.toMutableList()
    }

    /** Removes the shortcut with this id. */
    fun removeNavValue(id: String?) {
        val items = getPopupItems()
        items.firstOrNull { it.title == NAV_TITLE }?.optValueList?.removeAll { it.id == id }
        savePopupItems(items)
    }

    /** The popup menu items (the name BottomListPopupView reads them under). */
    fun getItems(): List<PopupItem> = getPopupItems()

    /** A new id for a shortcut. */
    fun nextId(): String = "nav" + System.currentTimeMillis() + (counter++)

    private fun defaultItems(): MutableList<PopupItem> {
        val nav = PopupItem()
        nav.title = NAV_TITLE
        nav.type = "nav"
        nav.name = "nav"
        nav.optValueList = mutableListOf(
            option("baidu", "百度", "https://m.baidu.com"),
            option("bing", "必应", "https://cn.bing.com"),
            option("wiki", "维基百科", "https://zh.m.wikipedia.org"),
            option(ADD_ID, "添加", "")
        )
        return mutableListOf(nav)
    }

    private fun option(id: String, name: String, url: String) = OptValue().apply {
        this.id = id
        this.name = name
        this.value = url
        this.isVisible = true
    }

    companion object {
        const val NAV_TITLE = "导航"
        const val ADD_ID = "add"
        private var counter = 0
    }
}
