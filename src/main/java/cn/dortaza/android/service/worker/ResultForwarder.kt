/*
 * Completes the worker's future with the given result, and returns false if the future was already
 * completed or cancelled.
 */
package cn.dortaza.android.service.worker

import androidx.work.ListenableWorker

class ResultForwarder(private val worker: AsyncWorker) : ((ListenableWorker.Result) -> Boolean) {
    override fun invoke(result: ListenableWorker.Result): Boolean = worker.future.set(result)
}
