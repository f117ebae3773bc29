package unnamed

import cn.dortaza.android.service.worker.AsyncWorker

/** Runs when the worker's future completes; a cancelled future marks the worker stopped. */
class StopRunnable(private val worker: AsyncWorker) : Runnable {
    override fun run() {
        if (worker.future.isCancelled && !worker.isStopped) {
            worker.stop()
        }
    }
}
