package unnamed

import cn.dortaza.mpp.model.OptValue

/**
 * One row of the RootCountItem table: a page (currentPageKey) opened under a root
 * (rootPageKey). A row whose two keys are equal is the root itself; its children are the pages
 * opened in it. state 0 means active, 1 means left. The other names are the same fields as the
 * navigation code calls them.
 */
class PageRecord {
    @JvmField
    var title: String? = null

    @JvmField
    var children: List<PageRecord>? = null

    /** Last update time in ms (column updateTime). */
    @JvmField
    var timestamp: Long? = null

    @JvmField
    var iconPath: String? = null

    /** The page key (column currentPageKey). */
    @JvmField
    var key: String? = null

    @JvmField
    var optValueList: List<OptValue>? = null

    /** Position among the roots; lower first. */
    @JvmField
    var sortKey: Long? = null

    var rootPageKey: String? = null
    var pageType: String? = null
    var params: String? = null
    var firstParma: String? = null
    var state: Int = 0
    var createTime: Long = 0L

    /** Stored in the params column. */
    var dataSource: String?
        get() = params
        set(value) {
            params = value
        }

    /** The neighbour row in the root list popup. */
    var pre: PageRecord? = null

    /** Stored in the firstParma column. */
    var url: String?
        get() = firstParma
        set(value) {
            firstParma = value
        }

    var firstParam: String?
        get() = firstParma
        set(value) {
            firstParma = value
        }

    var currentPageKey: String?
        get() = key
        set(value) {
            key = value
        }

    var pageKey: String?
        get() = key
        set(value) {
            key = value
        }

    var type: String?
        get() = pageType
        set(value) {
            pageType = value
        }

    var extra: String?
        get() = params
        set(value) {
            params = value
        }

    var source: String?
        get() = dataSource
        set(value) {
            dataSource = value
        }

    var kind: Int
        get() = state
        set(value) {
            state = value
        }

    var updateTime: Long
        get() = timestamp ?: 0L
        set(value) {
            timestamp = value
        }

    var createdAt: Long?
        get() = createTime
        set(value) {
            createTime = value ?: 0L
        }

    var order: Long?
        get() = sortKey
        set(value) {
            sortKey = value
        }
}

/** MainActivity's name for a PageRecord. */
typealias RootCount = PageRecord

/** The table's name for a PageRecord. */
typealias RootCountItem = PageRecord
