package unnamed

/** What a page reports about itself to its root: its key, title and address. */
class PageState(
    @JvmField val pageKey: String? = null,
    @JvmField val title: String? = null,
    @JvmField val url: String? = null,
)
