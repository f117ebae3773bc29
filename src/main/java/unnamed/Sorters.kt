/*
 * Holds comparators that sort lines by sort, programs by sorted and documents by modifyTime in
 * either direction. It also holds a descending comparator and a text selector for triples whose
 * first value is an index.
 */
package unnamed

import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.Program

class Sorters {

    /**
     * 按 sort 升序
     */
    class LineSortComparator : Comparator<Line> {
        override fun compare(o1: Line, o2: Line): Int {
            return compareValues(o1.sort, o2.sort)
        }
    }

    /**
     * Ascending by sort, giving the same order as LineSortComparator.
     */
    class LineOrderComparator : Comparator<Line> {
        override fun compare(o1: Line, o2: Line): Int {
            return compareValues(o1.sort, o2.sort)
        }
    }

    /**
     * Ascending by the program's sorted value.
     */
    class ProgramOrderComparator : Comparator<Program> {
        override fun compare(o1: Program, o2: Program): Int {
            return compareValues(o1.sorted, o2.sorted)
        }
    }

    class DocumentAscendingComparator : Comparator<Document> {
        /**
         * 修改时间 升序
         * @param o1 Document
         * @param o2 Document
         * @return Int
         */
        override fun compare(o1: Document, o2: Document): Int {
            return compareValues(o1.modifyTime, o2.modifyTime)
        }
    }

    class DocumentDescendingComparator : Comparator<Document> {
        /**
         * 修改时间 降序
         * @param o1 Document
         * @param o2 Document
         * @return Int
         */
        override fun compare(o1: Document, o2: Document): Int {
            // The arguments are swapped relative to DocumentAscendingComparator, so the latest
            // modifyTime comes first.
            return compareValues(o2.modifyTime, o1.modifyTime)
        }
    }

    /**
     * 递减，降序
     * 比较索引
     */
    class DescendingIdComparator : Comparator<Triple<Int, Any, Any>> {

        override fun compare(o1: Triple<Int, Any, Any>, o2: Triple<Int, Any, Any>): Int {
            // Swapping o2 and o1 reverses the order, so first values 3, 1, 2 sort as 3, 2, 1. The
            // second and third values play no part.
            return compareValues(o2.first, o1.first)
        }
    }

    /**
     * 取出三元组中的文本
     */
    object IdTextSelector : Function1<Triple<Int, Any, String>, CharSequence> {

        override fun invoke(p1: Triple<Int, Any, String>): CharSequence {
            // Returns the third element as is, which gives the (Triple) -> CharSequence shape that
            // joinToString takes as its transform.
            return p1.third
        }

    }
}
