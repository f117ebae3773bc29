package unnamed

import io.ktor.util.date.GMTDate

/** Data kept only while the process lives. */
class MemoryDataSource {
    /** Days picked in the word statistics. */
    var dates: List<GMTDate> = emptyList()
}
