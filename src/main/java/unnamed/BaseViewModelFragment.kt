package unnamed

/** Base of the pages that keep their state in a view model (getViewModel). */
abstract class BaseViewModelFragment : BaseFragment3()
