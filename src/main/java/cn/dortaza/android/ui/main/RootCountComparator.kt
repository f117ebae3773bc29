/*
 * Orders elements by RootCount.order with a null order first; any element that is not a RootCount
 * throws.
 */
package cn.dortaza.android.ui.main

import java.util.Comparator
import unnamed.RootCount

class RootCountComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T) = compareValues((o1 as RootCount).order, (o2 as RootCount).order)
}
