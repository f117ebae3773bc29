package cn.dortaza.android

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** Each start of the main page prunes finished background work from WorkManager's store. */
@RunWith(RobolectricTestRunner::class)
class WorkPruneTest {

    class LaterWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    @Test
    fun startPrunesFinishedWork() {
        val workManager = WorkManager.getInstance(AppTestSupport.start())
        val request = OneTimeWorkRequest.Builder(LaterWorker::class.java).setInitialDelay(1, TimeUnit.DAYS).build()
        workManager.enqueue(request).result.get()
        workManager.cancelWorkById(request.id).result.get()

        // The app opened again: its start prunes the cancelled (finished) work.
        AppTestSupport.start()
        assertTrue(AppTestSupport.waitUntil { workManager.getWorkInfoById(request.id).get() == null })
    }
}
