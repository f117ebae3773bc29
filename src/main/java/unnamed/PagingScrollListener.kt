/*
 * Scroll listener that requests the next page when the list nears its end. Each scroll reads the
 * total item count and the last visible position, then uses loading and previousTotal so only one
 * request is made per growth of the list: after onLoadMore it waits until the count rises before
 * arming again.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.dortaza.widget.layoutManager.HorizontalLinearLayoutManager
import kotlin.math.max

/**
 * 滚动分页组件。
 */
abstract class PagingScrollListener(layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    // 最后可见的 item 距离列表末尾少于该数目时进行加载
    private var visibleThreshold = 5
    private var layoutManager: RecyclerView.LayoutManager
    private var page = 0
    private var previousTotal = 0
    /**
     * Starts true so the first scroll that sees any items only records the count and arms loading.
     */
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val totalItemCount = layoutManager.itemCount
        // Local copy allows smart casts that the mutable property would block.
        val layoutManager = this.layoutManager
        if (layoutManager is StaggeredGridLayoutManager) {
            val lastPositions = layoutManager.findLastVisibleItemPositions(null)
            lastVisibleItemPosition = getMaxPosition(lastPositions)
        } else if (layoutManager is GridLayoutManager) {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is HorizontalLinearLayoutManager) {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        }
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }
        // Example with threshold 5 and 20 items: last visible 16 gives 21 > 20 and loads page 1;
        // last visible 15 gives 20 and does not.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            page++
            onLoadMore(page)
            loading = true
        }
    }

    /**
     * 滚动到接近末尾时加载更多数据
     * @param page 第page页
     */
    protected abstract fun onLoadMore(page: Int)

    /**
     * Returns 0 for an empty array.
     */
    private fun getMaxPosition(positions: IntArray): Int {
        var maxPosition = 0
        for (i in positions.indices) {
            maxPosition = if (i == 0) {
                positions[i]
            } else {
                max(positions[i], maxPosition)
            }
        }
        return maxPosition
    }

    init {
        this.layoutManager = layoutManager
    }
}
