package unnamed

/** Orders roots by their last use, so the last one is the root to reopen at launch. */
class MainRootComparator : Comparator<RootCount> {
    override fun compare(o1: RootCount, o2: RootCount): Int = compareValues(o1.updateTime, o2.updateTime)
}
