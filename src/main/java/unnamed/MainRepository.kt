package unnamed

import cn.dortaza.android.App
import cn.dortaza.mpp.model.CredentialResult
import cn.dortaza.mpp.model.DebugConfig
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.WebNavItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * The stores the main activity works with, all over the app's one database (AppBridgeImpl.storage).
 */
class MainRepository(val app: App) {
    val helper: AppBridgeImpl
        get() = app.getRepository()

    val container: AppContext
        get() = app.container

    val api: MainApi by lazy { MainApi(helper) }

    private val rootCounts by lazy { RootCountRepository(RootCountDao(helper.storage)) }
    private val webNavs by lazy { WebNavRepository(helper.storage) }
    private val config by lazy { ConfigRepository(helper) }
    private val documents by lazy { DocumentRepository(helper) }

    fun rootCountRepository(): RootCountRepository = rootCounts

    fun webNavRepository(): WebNavRepository = webNavs

    fun configRepository(): ConfigRepository = config

    fun documentRepository(): DocumentRepository = documents
}

/** Page parameters to and from JSON, and uploads. */
class MainApi(private val helper: AppBridgeImpl) {
    fun toParamsJson(map: Map<String, Any?>?): String = helper.mapToJson(map ?: emptyMap<String, Any?>())

    /** A null or empty text gives an empty map. */
    fun parseParams(json: String?): Map<String, Any?> =
        if (json.isNullOrBlank()) emptyMap() else helper.parseJsonToMap(json)

    fun uploadImage(credentialResult: CredentialResult, cosPath: String, filePath: String) {
        helper.uploadFile(credentialResult, cosPath, filePath)
    }
}

/** Rows of the RootCountItem table. */
class RootCountDao(private val storage: LocalDao) {
    private val columns = "title,firstParma,state,currentPageKey,rootPageKey,pageType,params,createTime,updateTime"

    fun findByPageKey(currentPageKey: String?): RootCount? =
        storage.queryPageRecord("select * from RootCountItem where currentPageKey = ?", arrayOf(currentPageKey))

    fun find(rootPageKey: String, currentPageKey: String): RootCount? =
        storage.queryPageRecord(
            "select * from RootCountItem where rootPageKey = ? and currentPageKey = ?",
            arrayOf(rootPageKey, currentPageKey)
        )

    /** The roots (rows whose two keys are equal), oldest first. */
    fun roots(): List<RootCount> =
        storage.queryPageRecords("select * from RootCountItem where rootPageKey = currentPageKey order by createTime asc", null)

    /** The pages opened in a root, oldest first. */
    fun pages(rootPageKey: String?): List<RootCount> =
        storage.queryPageRecords(
            "select * from RootCountItem where rootPageKey = ? and currentPageKey != rootPageKey order by createTime asc",
            arrayOf(rootPageKey)
        )

    fun insert(record: RootCount) {
        storage.insert(
            "insert into RootCountItem ($columns) values (?,?,?,?,?,?,?,?,?)",
            arrayOf(
                record.title ?: "-", record.firstParma, record.state, record.currentPageKey, record.rootPageKey,
                record.pageType, record.params, record.createTime, record.updateTime
            )
        )
    }

    /** Runs an update statement; args bind the placeholders. */
    fun update(sql: String, args: Array<Any?>) {
        storage.insert(sql, args)
    }

    fun deleteRoot(rootPageKey: String?) {
        storage.insert("delete from RootCountItem where rootPageKey = ?", arrayOf<Any?>(rootPageKey ?: "-"))
    }
}

/** The open roots and their pages, as the main activity shows them. */
class RootCountRepository(val dao: RootCountDao) {

    /** Every root with its pages as children; order defaults to the creation time. */
    fun getAll(): List<RootCount> = dao.roots().map(::withChildren)

    /** The active root updated last, or null. */
    fun current(): RootCount? = getAll().filter { it.state == 0 }.maxByOrNull { it.updateTime }

    private fun withChildren(root: RootCount): RootCount {
        if (root.order == null) {
            root.order = root.createTime
        }
        root.children = dao.pages(root.rootPageKey).onEach { page ->
            if (page.order == null) {
                page.order = page.createTime
            }
        }
        return root
    }

    /**
     * Records currentPageKey as open in rootPageKey and makes it the root's current page: the row
     * is added (or its title refreshed), the root row is touched, and the root's other pages are
     * marked left (state 1).
     */
    fun save(rootPageKey: String, currentPageKey: String, pageType: String, title: String?, url: String?, params: String?) {
        val now = System.currentTimeMillis()
        if (dao.find(rootPageKey, currentPageKey) == null) {
            val record = RootCount()
            record.rootPageKey = rootPageKey
            record.currentPageKey = currentPageKey
            record.pageType = pageType
            record.title = title
            record.url = url
            record.params = params
            record.state = 0
            record.createTime = now
            record.updateTime = now
            dao.insert(record)
        } else {
            dao.update(
                "update RootCountItem set updateTime = ?, state = 0, title = coalesce(?, title) where rootPageKey = ? and currentPageKey = ?",
                arrayOf(now, title, rootPageKey, currentPageKey)
            )
        }
        dao.update(
            "update RootCountItem set updateTime = ?, state = 0 where rootPageKey = ? and currentPageKey = rootPageKey",
            arrayOf(now, rootPageKey)
        )
        dao.update(
            "update RootCountItem set state = 1 where rootPageKey = ? and currentPageKey != rootPageKey and currentPageKey != ?",
            arrayOf(rootPageKey, currentPageKey)
        )
    }

    fun remove(rootPageKey: String?) {
        dao.deleteRoot(rootPageKey)
    }
}

/** The saved web shortcuts (WebNavItem table). */
class WebNavRepository(private val storage: LocalDatabaseHelper) {
    val items: MutableList<WebNavItem> = mutableListOf()

    /** Reads the shortcuts again from the database. */
    fun refresh() {
        val list = mutableListOf<WebNavItem>()
        val cursor = storage.readableDatabase.rawQuery("select id, title, url, lang, icon from WebNavItem order by id asc", null)
        while (cursor.moveToNext()) {
            val item = WebNavItem()
            item.id = cursor.getInt(0)
            item.title = cursor.getString(1)
            item.url = cursor.getString(2)
            item.lang = cursor.getString(3)
            item.icon = cursor.getString(4)
            list.add(item)
        }
        cursor.close()
        items.clear()
        items.addAll(list)
    }

    fun clearAll() {
        storage.writableDatabase.execSQL("delete from WebNavItem")
        items.clear()
    }
}

/** The debug configuration (API address and dev pages), read once at start. */
class ConfigRepository(private val helper: AppBridgeImpl) {
    var config: DebugConfig? = null

    fun init() {
        config = try {
            @Suppress("UNCHECKED_CAST")
            Json { ignoreUnknownKeys = true }.decodeFromString(DebugConfig.DebugConfigSerializer.INSTANCE as KSerializer<DebugConfig>, helper.readDebugConfig())
        } catch (e: Exception) {
            e.printStackTrace()
            DebugConfig()
        }
    }
}

/** The user's documents. */
class DocumentRepository(private val helper: AppBridgeImpl) {
    fun findById(id: String): Document? =
        helper.storage.queryDocuments("select * from Document where id = '" + id.replace("'", "''") + "'").firstOrNull()
}
