package unnamed

/** A root page with a tab bar: told when the soft keyboard shows or hides, shows the tab count. */
interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean, height: Int)

    /** The presenter behind the tab bar. */
    val tabManager: TabPresenter

    /** Shows count open roots on the tab button. */
    fun setTabCount(count: Int)
}
