package unnamed

/**
 * A page whose logic lives in a view model (a presenter with its own coroutine scope) and that
 * opens sheets and dialogs over itself, as the settings page does.
 */
abstract class BaseMvpFragment : BaseFragment(), SheetHostFragment {

    /** Drops the page's cached views. */
    open fun clearCache() {}

    override fun clearViewCache() = clearCache()
}
