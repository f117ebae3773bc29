package unnamed

/** Orders roots by their order, as the root list popup shows them. */
class RootCountOrderComparator : Comparator<RootCount> {
    override fun compare(o1: RootCount, o2: RootCount): Int = compareValues(o1.order, o2.order)
}
