package unnamed

/** Orders roots by creation time; neighbours in this order are linked through pre. */
class RootCountLinkComparator : Comparator<RootCount> {
    override fun compare(o1: RootCount, o2: RootCount): Int = compareValues(o1.createTime, o2.createTime)
}
