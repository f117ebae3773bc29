package cn.dortaza.android

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CrashGuardHandler
import java.io.File

/** After the start, a crash of a background thread is written to a crash log in the app's cache folder. */
@RunWith(RobolectricTestRunner::class)
class CrashLogTest {

    @Test
    fun backgroundCrashIsLogged() {
        // The handler is process-wide: an earlier test's start may have left its own in place.
        Thread.setDefaultUncaughtExceptionHandler(null)
        val activity = AppTestSupport.start()
        // The start's background part installs the handlers.
        assertTrue(AppTestSupport.waitUntil { Thread.getDefaultUncaughtExceptionHandler() is CrashGuardHandler })
        val dir = File(activity.externalCacheDir?.path ?: activity.cacheDir.path)
        val worker = Thread({ throw IllegalStateException("worker failed on purpose") }, "sync-worker")
        worker.start()
        worker.join()

        val logs = dir.listFiles { f -> f.name.startsWith("crash-") && f.name.endsWith(".log") }.orEmpty()
        assertEquals(1, logs.size)
        val text = logs[0].readText()
        assertTrue(text, text.startsWith("thread: sync-worker") && "worker failed on purpose" in text)
    }
}
