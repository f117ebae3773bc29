/*
 * Base for WorkManager workers whose suspend work runs on the main dispatcher and reports through
 * a SettableFuture. startWork launches runWork and hands it a ResultForwarder that completes the
 * future. A thrown error completes the future exceptionally, and onStopped cancels it. Whenever
 * the future finishes, StopRunnable runs on the background executor.
 */
package cn.dortaza.android.service.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.StopRunnable

@SuppressLint("RestrictedApi")
abstract class AsyncWorker(appContext: Context, params: WorkerParameters) :
    ListenableWorker(appContext, params) {

    /**
     * The SupervisorJob is the parent of every launched coroutine, so one failing child does not
     * cancel its siblings.
     */
    private val scope = SupervisorJob()

    val future = SettableFuture.create<Result>()

    init {
        future.addListener(StopRunnable(worker = this), taskExecutor.backgroundExecutor)
    }

    private val dispatcher: MainCoroutineDispatcher = Dispatchers.Main

    abstract suspend fun runWork(forward: (Result) -> Boolean)

    final override fun startWork(): ListenableFuture<Result> {
        CoroutineScope(dispatcher + scope).launch {
            try {
                runWork(ResultForwarder(worker = this@AsyncWorker))
            } catch (ignore: Throwable) {
                future.setException(ignore)
            }
        }
        return future
    }

    final override fun onStopped() {
        // Passing false means the future is cancelled without interrupting a running thread.
        future.cancel(false)
    }
}
