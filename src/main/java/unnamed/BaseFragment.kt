package unnamed

/** Base of the pages that show server content (web, search, lines). */
abstract class BaseFragment : BaseFragment3() {

    companion object {
        /** Runs block on the main thread while the page is attached (static form for Java). */
        @JvmStatic
        fun notifyStateChanged(page: BaseFragmentPage, delay: Long?, block: Function0<*>, mask: Int, marker: Any?) {
            page.runOnMain(delay) { block.invoke() }
        }
    }
}
