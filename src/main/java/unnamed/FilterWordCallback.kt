package unnamed

/** Applies the word list filter: the list reloads from the start in the chosen order. */
class FilterWordCallback(private val fragment: WordClickFragment) : WordDialogFragment.FilterListener {
    override fun onFilter(sort: String) {
        val param = fragment.getPageParam()
        param.sort = sort
        param.offset = 0
        fragment.refreshWords()
    }
}
