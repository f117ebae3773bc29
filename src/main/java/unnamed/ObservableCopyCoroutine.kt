/*
 * Copies data in a loop through a pooled buffer and reports the running byte count after every
 * chunk, along with the total from len. It then passes the value read from hasInterface.f() on to
 * R().d and returns the buffer to the pool.
 */
package unnamed

/**
 * 带进度的通道复制挂起函数
 * 从源通道读取数据并写入当前写入通道，结束后以源通道的关闭原因关闭写入通道
 *
 * @param len 总字节数（可选，缺省时按 -1 上报）
 * @param hasInterface 源通道
 * @param onProgress 进度回调，参数为(已写入字节数, 总字节数)
 */
internal suspend fun l84.observeCopy(
    len: Long?,
    hasInterface: u74,
    onProgress: suspend (Long, Long) -> Unit
){
    val pool = v94.a
    val buffer = pool.C()
    try {
        // With len null, flong is -1, so reads of 4096 and then 100 bytes report (4096, -1) and
        // then (4196, -1).
        val flong = len ?: -1L
        var totalBytesWritten = 0L

        while (!hasInterface.o()) {
            val bytesRead = hasInterface.c(buffer, 0, buffer.size)
            R().b(buffer, 0, bytesRead)
            totalBytesWritten += bytesRead

            // 回调进度更新
            onProgress(totalBytesWritten, flong)
        }
        // This runs only after the loop ends, so the value is passed on once no more reads are
        // made.
        val cause = hasInterface.f()
        R().d(cause)

        // When the copy ended with no cause and no bytes, progress is reported once as (0, flong),
        // so the callback fires even for an empty copy.
        if (cause == null && totalBytesWritten == 0L) {
            onProgress(totalBytesWritten, flong)
        }
    } finally {
        // 归还缓冲区
        pool.W(buffer)
    }
}
